/*
 * Rotates each page about its bottom centre by 18.75 degrees per unit of position; for example,
 * position 1 gives 18.75 and -0.5 gives -9.375, with paging enabled.
 */
package it.sh.wellness.ui;

import android.view.View;

/**Transformer che ruota la pagina attorno al suo bordo inferiore
 *
 * 
 */
public class RotateDownTransformer extends ABaseTransformer {
	
	private static final float ROT_MOD = -15f;

	@Override
	protected void onTransform(View page, float position) {
		final float width = page.getWidth();
		final float height = page.getHeight();
		final float rotation = ROT_MOD * position * -1.25f;

		page.setPivotX(width * 0.5f);
		page.setPivotY(height);
		page.setRotation(rotation);

	}

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}

}
