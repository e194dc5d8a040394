/*
 * A circular button view, built through Builder, that puts itself into a container FrameLayout at
 * one of eight edge or corner gravities. Builder only collects values, and build() hands them to
 * the private constructor, which styles the view and adds it to the container at once.
 * attachToListView installs a scroll listener on a list. That listener forwards every event to the
 * caller's listener, works out the scroll direction from the first visible item and its top, and
 * then slides the button out of view or back in with hide and show.
 */
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * The main button of a FloatingActionMenu, placed in a container of the screen. Attached to a
 * list, it hides while the list scrolls down and shows again when it scrolls up.
 */
public class FloatingActionButton extends FrameLayout {

    /** Gravities of the positions 1 to 8, clockwise from top center. */
    private static final int[] POSITIONS = {Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT,
            Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.BOTTOM | Gravity.RIGHT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.TOP | Gravity.LEFT};

    private FloatingActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, int position,
                                 Drawable background, View contentView, FrameLayout.LayoutParams contentParams, FrameLayout container) {
        super(activity);
        // position is 1-based: the Builder default 4 gives POSITIONS[3], BOTTOM|RIGHT. Any value
        // outside 1..8 throws ArrayIndexOutOfBoundsException. layoutParams must be non-null here.
        layoutParams.gravity = POSITIONS[position - 1];
        setLayoutParams(layoutParams);
        setBackground(background);
        setClickable(true);
        if (contentView != null)
            addView(contentView, contentParams);
        // The button adds itself to the container, so building it also puts it on screen.
        // container must be set before build().
        container.addView(this);
    }

    /**
     * Follows the list's scrolling, telling the listeners, and hides or shows the button with it.
     */
    public void attachToListView(AbsListView listView, final ScrollDirectionListener directionListener,
                                 final AbsListView.OnScrollListener scrollListener) {
        // This replaces any scroll listener the list already had. Both directionListener and
        // scrollListener are called without null checks.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirst, lastTop;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollListener.onScroll(view, first, visible, total);
                // The top of the first visible child lets the code see scrolling inside the same
                // first item. An empty list counts as top 0.
                int top = view.getChildCount() > 0 ? view.getChildAt(0).getTop() : 0;
                if (first != lastFirst || top != lastTop) {
                    // The list is moving down if the first visible index grew, or if the index is
                    // the same and the content moved up. Example: first 3→4 is down; first 3 with
                    // top -10 then -25 is down; first 4→3 is up.
                    boolean down = first > lastFirst || (first == lastFirst && top < lastTop);
                    if (down) {
                        directionListener.onScrollDown();
                        hide(true);
                    } else {
                        directionListener.onScrollUp();
                        show(true);
                    }
                }
                // These are compared on the next callback. The first callback compares against 0
                // and 0, so a list resting at item 0 with top 0 fires no direction.
                lastFirst = first;
                lastTop = top;
            }
        });
    }

    /**
     * Resets the translation that hide set, with or without animation.
     */
    public void show(boolean animate) {
        setVisibility(VISIBLE);
        if (animate)
            animate().translationY(0);
        else
            setTranslationY(0);
    }

    private void hide(boolean animate) {
        // Moving down by height plus bottom margin takes a bottom-aligned button just past its
        // container's edge. Example: height 56 + margin 16 = 72 px. The cast requires
        // FrameLayout.LayoutParams.
        float below = getHeight() + ((FrameLayout.LayoutParams) getLayoutParams()).bottomMargin;
        if (animate)
            animate().translationY(below);
        else
            setTranslationY(below);
    }

    public static class Builder {
        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams;
        /**
         * Defaults to 4, which is bottom right.
         */
        private int position = 4;
        private Drawable background;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;
        private FrameLayout container;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
            this.contentView = contentView;
            this.contentParams = contentParams;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setContainerView(FrameLayout container) {
            this.container = container;
            return this;
        }

        /**
         * layoutParams and container have no defaults, so both setters must be called before this.
         */
        public FloatingActionButton build() {
            return new FloatingActionButton(activity, layoutParams, position, background, contentView, contentParams, container);
        }
    }
}
