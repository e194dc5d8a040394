/*
 * Clips the image to a circle centred in the view, whose diameter is the view's smaller side,
 * before the image is drawn.
 */
package it.sh.wellness.ui.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown inside a circle.
 */
public class CircleImageView extends ImageView {

	private final Path cerchio = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		cerchio.reset();
		cerchio.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The clip must be set before super.onDraw paints the image.
		canvas.clipPath(cerchio);
		super.onDraw(canvas);
	}
}
