package com.ellato.ui.onboarding;

import android.os.Bundle;

import androidx.activity.c_2;
import androidx.fragment.app.Fragment;

import functions.Callback;

import jvm.Lambda;

/**
 * Supplies the fragment's arguments Bundle to the navigation arguments. A fragment without
 * arguments fails at once with an IllegalStateException naming the fragment.
 */
public final class FragmentArgumentsProvider extends Lambda implements Callback {
    public final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(c_2.c("Fragment ").append(fragment).append(" has null arguments").toString());
    }
}
