package it.pelnotia.or6.wlnserver.jsdk.food;

/**
 * A top level group of the food catalogue.
 */
public final class MacroCategory {

	private int id;

	private String name;

	@Override
	public String toString() {
		return "MacroCategory [id=" + id + ", name=" + name + "]";
	}
}
