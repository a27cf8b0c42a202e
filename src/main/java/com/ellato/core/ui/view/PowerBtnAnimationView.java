/*
 * Plays the power button Lottie animation on an endless loop, limited to a frame range chosen by
 * the connection section.
 */
package com.ellato.core.ui.view;

import app.ui.ConnectionStateNames;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;

import com.airbnb.lottie.LottieAnimationView;

public final class PowerBtnAnimationView extends LottieAnimationView {
    public int section;

    /**
     * Calling again with the current section does nothing; 2 plays the connecting markers and 3
     * the connected markers, with the end marker's frame included.
     */
    public final void setSection(int newSection) {
        if (section != newSection) {
            section = newSection;
            switch(newSection) {
                case 0:
                    throw null;
                case 2:
                    setMinAndMaxFrame("connecting_start", "connecting_end", true);
                    return;
                case 3:
                    setMinAndMaxFrame("connected_start", "connected_end", true);
                    return;
                default:
                    throw new IllegalArgumentException("Section " + ConnectionStateNames.stateName(newSection) + " is not allowed");
            }
        }

    }

    public void stop() {
        cancelAnimation();
        // stop falls back to the connecting range and then rewinds to frame 0; if the section is
        // already 2, setSection changes nothing.
        this.setSection(2);
        this.setFrame(0);
    }

    public PowerBtnAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts at 1, which matches no case, so the first setSection(2) or setSection(3) always
        // applies its range.
        this.section = 1;
        this.setAnimation(R.raw.power_btn);
        this.setRepeatCount(-1 /*[infinite times]*/);
    }
}
