package it.sh.wellness.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

/**
 * A TabHost whose tabs only show their indicator: the pages live in a ViewPager beside it.
 */
public class CustomTabHost extends TabHost {

	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds a tab named title, shown by the indicator view.
	 */
	public void setupTab(View indicator, String title) {
		if (indicator instanceof android.widget.TextView)
			((android.widget.TextView) indicator).setText(title);
		addTab(newTabSpec(title).setIndicator(indicator).setContent(new TabContentFactory() {
			public View createTabContent(String tag) {
				return new View(getContext());
			}
		}));
	}
}
