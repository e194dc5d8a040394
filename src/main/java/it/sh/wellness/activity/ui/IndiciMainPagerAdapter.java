/*
 * Supplies a three-page pager with its fragments: all three fragments are built once in the
 * constructor, and getItem hands back those same instances by position, so each page keeps one
 * fragment object for the adapter's lifetime.
 */
package it.sh.wellness.activity.ui;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.sh.wellness.fragment.IndiceFabbisognoMainFragment;
import it.sh.wellness.fragment.IndiceIamMainFragment;
import it.sh.wellness.fragment.IndicePesoMainFragment;
import it.sh.wellness.fragment.IndiciMainFragment;

public class IndiciMainPagerAdapter extends FragmentPagerAdapter {
	private static final int NUM_PAGES = 3;
	IndiciMainFragment fragmentFabbisogno;
	IndiceIamMainFragment fragmentIam;
	IndiciMainFragment fragmentPeso;
	Context mCtx;

	public IndiciMainPagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		mCtx = ctx;
		fragmentFabbisogno = new IndiceFabbisognoMainFragment();
		fragmentIam = new IndiceIamMainFragment();
		fragmentPeso = new IndicePesoMainFragment();
	}

	@Override
	public IndiciMainFragment getItem(int nPage) {
		IndiciMainFragment fragment = null;
		switch (nPage) {
		case 0:
			fragment = fragmentFabbisogno;
			break;
		case 1:
			fragment = fragmentIam;
			break;
		case 2:
			fragment = fragmentPeso;
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return NUM_PAGES;
	}
}
