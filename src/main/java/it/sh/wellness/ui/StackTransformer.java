package it.sh.wellness.ui;

import android.view.View;

/**Transformer che impila le pagine una sull'altra
 *
 * 
 */
public class StackTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View page, float position) {
		
		// Pages on the right are shifted back by width times position. At position 0.5 and width
		// 1000 the shift is -500, which keeps the page at the origin beneath the current one.
		page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);

	}

}
