package it.sh.wellness.item;

/**
 * A menu entry with a line of help under it.
 */
public class ItemVoceHelp extends ItemVoce {

	private String help;

	public ItemVoceHelp(Integer idVoceMenu, String voice, String help) {
		super(idVoceMenu, voice, null);
		this.help = help;
	}

	public String getHelp() {
		return help;
	}
}
