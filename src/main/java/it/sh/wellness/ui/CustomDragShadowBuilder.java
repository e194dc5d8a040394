/*
 * Drag shadow builder that only calls the no-argument superclass constructor.
 */
package it.sh.wellness.ui;

import android.view.View;

public class CustomDragShadowBuilder extends View.DragShadowBuilder {

    public CustomDragShadowBuilder() {
        super();  
    }   
}
