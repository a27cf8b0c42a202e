/*
 * Supplies a fragment's arguments Bundle to NavArgsLazy. When no arguments were set it throws
 * IllegalStateException naming the fragment, so reading navigation arguments never goes on with a
 * null bundle.
 */
package com.ellato.ui.chooseplan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NavArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }

    public NavArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
