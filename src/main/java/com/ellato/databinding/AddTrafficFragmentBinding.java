/*
 * View binding for add_traffic_fragment, a layout with no bound children, so its FrameLayout root
 * is the only view it exposes.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellato.R;

import java.util.Objects;

public final class AddTrafficFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public AddTrafficFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static AddTrafficFragmentBinding bind(@NonNull View rootView) {
        // With no child views to check, the null check on rootView is the only validation. A root
        // that is not a FrameLayout fails at the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new AddTrafficFragmentBinding((FrameLayout) rootView);
    }

    @NonNull
    public static AddTrafficFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AddTrafficFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same inflate-then-attach order as the other bindings: the unattached inflate returns the
        // root that bind casts.
        View root = inflater.inflate(R.layout.add_traffic_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
