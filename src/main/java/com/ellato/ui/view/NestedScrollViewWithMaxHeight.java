/*
 * NestedScrollView capped at maxHeight pixels. The cap is read from attribute index 0 of its
 * styleable and defaults to 200. onMeasure replaces the parent's height spec with AT_MOST
 * maxHeight, so the view grows with its content up to that cap.
 */
package com.ellato.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;

public final class NestedScrollViewWithMaxHeight extends NestedScrollView {
    public int maxHeight = 200;

    public NestedScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");

        // Skipped in the layout editor and when built without attributes, which keeps the 200 px
        // default.
        if (!isInEditMode() && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.NestedScrollViewWithMaxHeight);
            Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr…dScrollViewWithMaxHeight)");
            maxHeight = a.getDimensionPixelSize(0, maxHeight);
            a.recycle();
        }
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded. Example: with maxHeight 300, content of 1000 px
        // measures the view at 300 px, and content of 120 px measures it at 120 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
