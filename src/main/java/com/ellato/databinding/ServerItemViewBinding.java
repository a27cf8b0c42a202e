/*
 * Wraps the server_item_view layout, whose only exposed view is the ConstraintLayout root. The
 * inflate overloads build the layout and call bind. bind does no child lookups: it only checks for
 * a null root and then casts it.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellato.R;

public final class ServerItemViewBinding implements ViewBinding {
  /**
   * The item's top-level view, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public ServerItemViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind receives the item root itself.
    View root = inflater.inflate(R.layout.server_item_view, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerItemViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure bind reports by name. A root that
    // is not a ConstraintLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ServerItemViewBinding((ConstraintLayout) rootView);
  }
}
