/*
 * A read-only food category with id, name and parent macrocategory id; these fields are used only
 * by toString.
 */
package it.pelnotia.or6.wlnserver.jsdk.food;

/**
 * A food category, inside one macrocategory.
 */
public final class Category {

	private int id;

	private String name;

	private int macroCategoryId;

	@Override
	public String toString() {
		return "Category [id=" + id + ", name=" + name + ", macroCategoryId=" + macroCategoryId + "]";
	}
}
