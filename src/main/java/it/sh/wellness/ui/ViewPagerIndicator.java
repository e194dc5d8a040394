/*
 * Draws one gray circle per ViewPager page, filled for the current page and outlined for the rest.
 * On each page change it restarts the arc animation of the selected page's fragment. setViewPager
 * must run first, because it stores the adapter that onPageSelected reads and registers this view
 * as the pager's listener.
 */
package it.sh.wellness.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sh.wellness.activity.ui.IndiciMainPagerAdapter;
import it.sh.wellness.fragment.IndiciMainFragment;

/**
 * A dot for each page of a ViewPager, the current one filled. The page selected animates its arc
 * again from 0.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pagine;
	private int corrente;
	private IndiciMainPagerAdapter adapter;

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager, IndiciMainPagerAdapter adapter) {
		this.adapter = adapter;
		pagine = adapter.getCount();
		corrente = viewPager.getCurrentItem();
		viewPager.addOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a quarter of the height and the spacing one full height, with the row
		// centred: height 20, width 100 and three pages give centres at 30, 50 and 70.
		float raggio = getHeight() / 4f;
		float passo = raggio * 4;
		float inizio = (getWidth() - passo * (pagine - 1)) / 2;
		for (int i = 0; i < pagine; i++) {
			paint.setStyle(i == corrente ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawCircle(inizio + i * passo, getHeight() / 2f, raggio, paint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		corrente = position;
		invalidate();
		IndiciMainFragment pagina = adapter.getItem(position);
		pagina.resetArcProgress();
		pagina.animateArcProgress();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
