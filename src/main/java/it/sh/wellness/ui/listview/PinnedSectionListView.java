package it.sh.wellness.ui.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose current section header stays pinned at the top while its rows scroll under it.
 */
public class PinnedSectionListView extends ListView {

	/**
	 * The adapter says which view types are section headers.
	 */
	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	private View pinned;
	private int pinnedPosition = -1;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof android.widget.HeaderViewListAdapter)
			adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		if (!(adapter instanceof PinnedSectionListAdapter) || getChildCount() == 0)
			return;
		PinnedSectionListAdapter sections = (PinnedSectionListAdapter) adapter;
		int header = -1;
		for (int i = Math.min(getFirstVisiblePosition(), sections.getCount() - 1); i >= 0; i--)
			if (sections.isItemViewTypePinned(sections.getItemViewType(i))) {
				header = i;
				break;
			}
		// A header that is itself fully visible needs no copy drawn over it.
		if (header < 0 || (header == getFirstVisiblePosition() && getChildAt(0).getTop() >= 0))
			return;
		if (header != pinnedPosition) {
			pinned = sections.getView(header, pinned, this);
			pinned.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinned.layout(0, 0, getWidth(), pinned.getMeasuredHeight());
			pinnedPosition = header;
		}
		drawChild(canvas, pinned, getDrawingTime());
	}
}
