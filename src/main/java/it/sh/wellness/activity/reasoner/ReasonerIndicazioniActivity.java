/*
 * Shows the food alerts held by the AlertsPopUp singleton in a tabbed pager inside the base
 * activity's drawer layout. onCreate inflates the content and inserts it into mDrawer. It reads
 * the per-meal map and the today, yesterday and previous-week alerts and hands them to
 * IndicazioniPagerAdapter. It then ties the SlidingTabLayout to that pager.
 */
package it.sh.wellness.activity.reasoner;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.bean.enumerate.Pasti;
import it.sh.wellness.db.bean.Alerts_alimentari_ieri;
import it.sh.wellness.db.bean.Alerts_alimentari_oggi;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.db.bean.Alerts_alimentari_settimana;
import it.sh.wellness.reasoner.AlertsPopUp;
import it.sh.wellness.reasoner.ui.IndicazioniPagerAdapter;
import it.sh.wellness.ui.SlidingTabLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ReasonerIndicazioniActivity extends WellnessFragmentActivity {

	private ViewPager mViewPager;
	private SlidingTabLayout mSlidingTabLayout;

	View contentView;

	private List<Alerts_alimentari_ieri> alertAlimentareListIeri;
	private List<Alerts_alimentari_oggi> alertAlimentareListOggi;
	private HashMap<Pasti, List<Alerts_alimentari_pasto>> alertAlimentareListPasto;
	private List<Alerts_alimentari_settimana> alertAlimentareListSettim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity_indicazioni, null, false);
		// Index 0 places the content first in the drawer layout, ahead of the views already in it.
		mDrawer.addView(contentView, 0);

		setNomeSezione(getString(R.string.menu_voce_indicazioni), R.drawable.ic_consigli);

		// The per-meal map is passed to the adapter as is, keyed by meal.
		alertAlimentareListPasto = AlertsPopUp.getInstance().getAlertsAlimentazionePasto();
		// The map values are copied into new lists, so the adapter sees the alerts present at this
		// moment.
		alertAlimentareListOggi = new LinkedList<>(AlertsPopUp.getInstance().getAlertsAlimentazioneOggi().values());
		alertAlimentareListIeri = new LinkedList<>(AlertsPopUp.getInstance().getAlertsAlimentazioneIeri().values());
		alertAlimentareListSettim = new LinkedList<>(AlertsPopUp.getInstance().getAlertsAlimentazioneSettimanaPrec().values());

		mViewPager = (ViewPager) contentView.findViewById(R.id.viewpager_tab);
		mViewPager.setAdapter(new IndicazioniPagerAdapter(getSupportFragmentManager(), this, alertAlimentareListPasto,
				alertAlimentareListOggi, alertAlimentareListIeri, alertAlimentareListSettim));
		mSlidingTabLayout = (SlidingTabLayout) contentView.findViewById(R.id.sliding_tabs);
		// Tabs share the strip width equally instead of sizing to their text.
		mSlidingTabLayout.setDistributeEvenly(true);
		// Hide the tab indicator
		mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(android.R.color.transparent);
			}
		});
		// Each tab is built from this layout, with its title placed in the named text view.
		mSlidingTabLayout.setCustomTabView(R.layout.tab_view_sliding_indici, R.id.tab_textview_indici);
		// Called last so the tabs are built from the adapter, colorizer and custom tab view
		// already set.
		mSlidingTabLayout.setViewPager(mViewPager);
	}

}
