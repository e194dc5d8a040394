package it.sh.wellness.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages fade and shrink a little as they slide out.
 */
public class RegistraAttivitaCustomAnimation implements ViewPager.PageTransformer {

	private static final float SCALA_MINIMA = 0.85f;

	@Override
	public void transformPage(View page, float position) {
		float distanza = Math.min(1f, Math.abs(position));
		float scala = 1 - (1 - SCALA_MINIMA) * distanza;
		page.setScaleX(scala);
		page.setScaleY(scala);
		page.setAlpha(1 - distanza / 2);
	}
}
