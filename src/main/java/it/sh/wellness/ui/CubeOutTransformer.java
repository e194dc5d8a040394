/*
 * Rotates each page about a vertical edge by 90 degrees per unit of scroll position, giving a
 * cube-like turn.
 */
package it.sh.wellness.ui;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer
{

  @Override
  protected void onTransform(View view, float position)
  {
    // Pages left of centre pivot on their right edge, so position -0.5 rotates -45 degrees there.
    view.setPivotX(position < 0f ? view.getWidth() : 0f);
    view.setPivotY(view.getHeight() * .5f);
    view.setRotationY(90f * position);
  }

  @Override
  public boolean isPagingEnabled()
  {
    return true;
  }
}
