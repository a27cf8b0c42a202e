/*
 * Holds typed references to the flag_view layout: a root view and its flag ImageView. inflate adds
 * the layout's views into the given parent and then binds to that parent, so the parent itself
 * becomes the binding's root.
 */
package com.ellato.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;

import java.util.Objects;

public final
class FlagViewBinding
implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView flag;

    public FlagViewBinding(@NonNull View rootView, @NonNull ImageView flag) {
        this.rootView = rootView;
        this.flag = flag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FlagViewBinding bind(@NonNull View view) {
        ImageView flag = (ImageView)ViewBindings.findChildViewById(view, R.id.flag);
        // bind fails at once, naming the missing resource ID, instead of returning a binding that
        // holds a null view.
        if (flag == null) {
            String missingId = view.getResources().getResourceName(R.id.flag);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FlagViewBinding(view, flag);
    }

    @NonNull
    public static FlagViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
        // parent, which is why bind searches parent.
        inflater.inflate(R.layout.flag_view, parent);
        return FlagViewBinding.bind(parent);
    }
}
