package it.sh.wellness.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: it resets the page, then lets the subclass move it.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	protected abstract void onTransform(View view, float position);

	@Override
	public void transformPage(View page, float position) {
		page.setRotationX(0);
		page.setRotationY(0);
		page.setRotation(0);
		page.setScaleX(1);
		page.setScaleY(1);
		page.setAlpha(1);
		page.setTranslationX(isPagingEnabled() ? 0 : -page.getWidth() * position);
		onTransform(page, position);
	}

	/**
	 * False keeps the pages on top of each other instead of sliding them.
	 */
	protected boolean isPagingEnabled() {
		return false;
	}
}
