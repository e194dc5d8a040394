/*
 * Collects ActionItems, then show builds a fresh row list with one TextView per item, in the order
 * added. It wraps the list in a focusable PopupWindow dropped down from the anchor. Clicking a row
 * reports its position and action id to the item listener, then closes the popup, which in turn
 * reports to the dismiss listener. Items must be added before show; listeners are read only when
 * events fire.
 */
package it.sh.wellness.reasoner.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop-up list of action items shown under the view it belongs to.
 */
public class QuickAction {

	public static final int HORIZONTAL = 0;
	/**
	 * Any orientation other than VERTICAL lays the rows out horizontally.
	 */
	public static final int VERTICAL = 1;

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final Context context;
	private final int orientation;
	private final List<ActionItem> items = new ArrayList<ActionItem>();
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;
	/**
	 * Null until show runs, and replaced by each call to show.
	 */
	private PopupWindow window;

	public QuickAction(Context context, int orientation) {
		this.context = context;
		this.orientation = orientation;
	}

	public void addActionItem(ActionItem item) {
		items.add(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		LinearLayout lista = new LinearLayout(context);
		lista.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		lista.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < items.size(); i++) {
			final ActionItem item = items.get(i);
			// pos is a per-iteration final copy of i, so each row's click handler reports its own
			// index.
			final int pos = i;
			TextView voce = new TextView(context);
			voce.setText(item.getTitle());
			voce.setTextColor(Color.BLACK);
			voce.setPadding(24, 24, 24, 24);
			voce.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
			voce.setCompoundDrawablePadding(16);
			voce.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (itemClickListener != null)
						itemClickListener.onItemClick(QuickAction.this, pos, item.getActionId());
					// The item callback runs first; closing the window afterwards fires the
					// OnDismissListener.
					window.dismiss();
				}
			});
			lista.addView(voce);
		}
		// The last argument makes the popup focusable, so it takes key and touch focus while
		// shown.
		window = new PopupWindow(lista, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background is set together with outside touchability so that a tap outside can close
		// the popup.
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		window.setOutsideTouchable(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				if (dismissListener != null)
					dismissListener.onDismiss();
			}
		});
		// Drops the popup below the anchor with no offset, aligned to its end edge.
		window.showAsDropDown(anchor, 0, 0, Gravity.END);
	}
}
