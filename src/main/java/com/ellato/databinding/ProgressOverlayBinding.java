/*
 * Wraps the progress_overlay layout, whose only exposed view is its FrameLayout root. The inflate
 * overloads create the layout and call bind. bind performs no child lookups: it only rejects a
 * null root and casts the root.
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

public final class ProgressOverlayBinding implements ViewBinding {
  /**
   * The whole overlay. getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  public ProgressOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the overlay detached, so that bind receives the overlay root even when attaching is
    // requested.
    View root = inflater.inflate(R.layout.progress_overlay, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only validation. A non-FrameLayout
    // root still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressOverlayBinding((FrameLayout) rootView);
  }
}
