/*
 * A horizontally scrolling strip with one tab per page of a ViewPager. setViewPager inflates the
 * tabs from the custom layout and links clicks to the pager. Page changes are routed to seleziona,
 * which marks the tab as selected, scrolls it into view and triggers a redraw. onDraw then paints
 * an underline beneath that tab in the colorizer's colour. setCustomTabView, and
 * setDistributeEvenly if wanted, must be called before setViewPager.
 */
package it.sh.wellness.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip with a tab for each page of a ViewPager, scrolling with it and underlining the
 * selected one.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	private final LinearLayout tabStrip;
	private final Paint indicatore = new Paint();
	private ViewPager viewPager;
	private TabColorizer colorizer;
	private boolean distributeEvenly;
	private int tabViewLayoutId, tabViewTextViewId;
	private int selezionata;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Stretches the strip to at least the view's width, which lets evenly weighted tabs fill
		// it.
		setFillViewport(true);
		// Without this, the view skips onDraw and the indicator would never be painted.
		setWillNotDraw(false);
		tabStrip = new LinearLayout(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setCustomTabColorizer(TabColorizer colorizer) {
		this.colorizer = colorizer;
		invalidate();
	}

	public void setCustomTabView(int layoutResId, int textViewId) {
		tabViewLayoutId = layoutResId;
		tabViewTextViewId = textViewId;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		tabStrip.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Uses the layout and text view ids from setCustomTabView; the pager must already have
			// an adapter.
			View tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
			((TextView) tab.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
			if (distributeEvenly) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
				// A width of 0 with a weight of 1 gives every tab an equal share of the strip's
				// width.
				lp.width = 0;
				lp.weight = 1;
			}
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					SlidingTabLayout.this.viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab);
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				seleziona(position);
			}
		});
		// Marks the pager's current page straight away, without waiting for a page change.
		seleziona(viewPager.getCurrentItem());
	}

	private void seleziona(int position) {
		selezionata = position;
		for (int i = 0; i < tabStrip.getChildCount(); i++)
			tabStrip.getChildAt(i).setSelected(i == position);
		View tab = tabStrip.getChildAt(position);
		if (tab != null)
			smoothScrollTo(tab.getLeft(), 0);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabStrip.getChildAt(selezionata);
		// No underline is drawn without a colorizer or a tab at that index.
		if (tab == null || colorizer == null)
			return;
		indicatore.setColor(colorizer.getIndicatorColor(selezionata));
		// Three density-independent pixels; for example, a density of 2.0 gives a 6 px line.
		float spessore = 3 * getResources().getDisplayMetrics().density;
		canvas.drawRect(tab.getLeft(), getHeight() - spessore, tab.getRight(), getHeight(), indicatore);
	}
}
