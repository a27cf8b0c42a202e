/*
 * View binding for activity_app, whose FrameLayoutMaterial root must contain a
 * FragmentContainerView with id root_nav_host. inflate builds the layout, and bind checks that
 * this child exists before wrapping the root.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;
import com.ellato.ui.view.FrameLayoutMaterial;

public final class ActivityAppBinding implements ViewBinding {
    @NonNull
    public final FrameLayoutMaterial rootView;

    /**
     * The binding exposes only rootView; bind looks up the container only to confirm the layout is
     * complete.
     */
    public ActivityAppBinding(@NonNull FrameLayoutMaterial rootView, @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityAppBinding bind(@NonNull View rootView) {
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.root_nav_host);
        if (fragmentContainerView != null) {
            return new ActivityAppBinding((FrameLayoutMaterial) rootView, fragmentContainerView);
        }
        // A missing root_nav_host throws a NullPointerException that names that resource, so a
        // layout edit that drops or renames it fails on the first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.root_nav_host)));
    }

    @NonNull
    public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout root rather than the parent.
        // A true attachToParent then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
