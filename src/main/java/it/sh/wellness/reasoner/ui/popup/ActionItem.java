/*
 * Holds one entry for QuickAction: a fixed id and icon, and a title that can change.
 */
package it.sh.wellness.reasoner.ui.popup;

import android.graphics.drawable.Drawable;

/**
 * An entry of a QuickAction: its id, title and icon.
 */
public class ActionItem {

	private final int actionId;
	private String title;
	private final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * QuickAction reads the title when show builds its rows, so a change appears at the next show.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
