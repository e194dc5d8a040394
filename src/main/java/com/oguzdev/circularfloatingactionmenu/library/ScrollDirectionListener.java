/*
 * Callback contract with one method per vertical scroll direction.
 */
package com.oguzdev.circularfloatingactionmenu.library;

public interface ScrollDirectionListener {
    public abstract void onScrollUp();
    public abstract void onScrollDown();
}
