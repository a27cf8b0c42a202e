package com.ellato.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of activity_app: a plain FrameLayout that holds the root navigation host.
 */
public final class FrameLayoutMaterial extends FrameLayout {

    public FrameLayoutMaterial(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }
}
