package it.sh.wellness.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Listens to an action view: a click does the action, a long press shows the hint.
 */
public abstract class MyMenuItemListener implements View.OnClickListener, View.OnLongClickListener {

	private final String hint;

	public MyMenuItemListener(View view, String hint) {
		this.hint = hint;
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
	}

	@Override
	public abstract void onClick(View v);

	@Override
	public boolean onLongClick(View v) {
		Toast.makeText(v.getContext(), hint, Toast.LENGTH_SHORT).show();
		return true;
	}
}
