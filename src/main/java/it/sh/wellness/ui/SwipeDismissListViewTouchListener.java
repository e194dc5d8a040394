/*
 * Turns horizontal drags on a ListView row into a swipe-to-dismiss gesture. On ACTION_DOWN it
 * finds the row under the finger and asks canDismiss about its position. On ACTION_MOVE it slides
 * that row once the drag passes the touch slop. On ACTION_UP it puts the row back and calls
 * onDismiss if the drag went past a third of the row's width. The listener from makeScrollListener
 * shares the paused flag, so it must be set on the same list for touch scrolling to block new
 * swipes.
 */
package it.sh.wellness.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets a list row be swiped sideways out of the list: a swipe across a third of the row's width
 * dismisses it, a shorter one puts it back.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

	/**
	 * canDismiss is asked once per touch, at ACTION_DOWN. onDismiss gets a one-element array, and
	 * the row is already back at translation 0 when it is called.
	 */
	public interface DismissCallbacks {
		boolean canDismiss(int position);

		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	private final ListView listView;
	private final DismissCallbacks callbacks;
	private final int slop;
	private boolean paused;
	private float downX;
	private int downPosition = ListView.INVALID_POSITION;
	private View downView;
	private boolean swiping;

	public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
		this.listView = listView;
		this.callbacks = callbacks;
		slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
	}

	/**
	 * While the list scrolls no swipe starts.
	 */
	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (paused)
				return false;
			downView = null;
			Rect rect = new Rect();
			for (int i = 0; i < listView.getChildCount(); i++) {
				View child = listView.getChildAt(i);
				child.getHitRect(rect);
				if (rect.contains((int) event.getX(), (int) event.getY())) {
					downView = child;
					break;
				}
			}
			if (downView != null) {
				downX = event.getRawX();
				downPosition = listView.getPositionForView(downView);
				if (!callbacks.canDismiss(downPosition))
					downView = null;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downView == null)
				return false;
			float dx = event.getRawX() - downX;
			if (Math.abs(dx) > slop)
				swiping = true;
			if (swiping) {
				downView.setTranslationX(dx);
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (downView == null)
				return false;
			// Only a lifted finger can dismiss; a cancelled gesture always springs back. Example:
			// a row 300 px wide needs more than 100 px of travel either way.
			boolean dismiss = event.getActionMasked() == MotionEvent.ACTION_UP
					&& Math.abs(event.getRawX() - downX) > downView.getWidth() / 3f;
			downView.setTranslationX(0);
			boolean consumed = swiping;
			swiping = false;
			downView = null;
			if (dismiss)
				callbacks.onDismiss(listView, new int[] {downPosition});
			return consumed;
		default:
			return false;
		}
	}
}
