/*
 * Builds the indices screen. onCreate inflates its layout into the drawer container inherited from
 * WellnessFragmentActivity and sets the section title and icon. It then feeds a ViewPager from
 * IndiciPagerAdapter and links it to a SlidingTabLayout with evenly spread tabs and a transparent
 * indicator. Back presses reach the superclass only while the drawer is closed.
 */
package it.sh.wellness.activity.indici;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.ui.SlidingTabLayout;
import it.sh.wellness.ui.indici.IndiciPagerAdapter;

public class IndiciActivity extends WellnessFragmentActivity {
	/** vista principale attività */
	View contentView;
	
	private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.activity_indici, null, false);
				
		// Inserted at index 0 so the screen content comes before any children the drawer container
		// already holds.
		mDrawer.addView(contentView, 0);
				
		setNomeSezione(getString(R.string.menu_voce_indici), R.drawable.ic_indici);
		
        //MENU TAB
		
        mViewPager = (ViewPager)contentView.findViewById(R.id.viewpager_tab);
        mViewPager.setAdapter(new IndiciPagerAdapter(getSupportFragmentManager(),this));

        mSlidingTabLayout = (SlidingTabLayout)contentView.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);

        // indicatore del tab trasparente
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                    // The same transparent color is returned for every position, so no
                    // selected-tab indicator is visible.
                    return IndiciActivity.this.getResources().getColor(android.R.color.transparent);
            }
        });

        mSlidingTabLayout.setCustomTabView(R.layout.tab_view_sliding_indici, R.id.tab_textview_indici);

        // Linking the pager comes last, after the tab view and colorizer are configured.
        mSlidingTabLayout.setViewPager(mViewPager);
		
	}
	
	@Override
	public void onBackPressed() {
		// While the drawer is open this override does nothing, so the press does not leave the
		// activity.
		if (!isDrawerOpen()) {
			super.onBackPressed();
		}
	}

}
