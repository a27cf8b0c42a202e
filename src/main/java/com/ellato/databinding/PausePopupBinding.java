/*
 * Binds the pause_popup layout, whose four text entries are the 5-minute, 15-minute, 1-hour and
 * disconnect choices. The inflate overloads create the layout and pass the root to bind. bind
 * finds each entry by ID, and if any entry is absent it throws a NullPointerException naming that
 * ID. The resulting instance exposes the entries as final fields, and getRoot returns the
 * containing FrameLayout.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;

public final class PausePopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView pause15MinView;

  @NonNull
  public final TextView pause1HourView;

  @NonNull
  public final TextView pause5MinView;

  @NonNull
  public final TextView pauseDisconnectView;

  /**
   * Stores all four entries. Each one must come from the same inflated root for the binding to
   * describe a single popup.
   */
  public PausePopupBinding(@NonNull FrameLayout rootView, @NonNull TextView pause15MinView,
      @NonNull TextView pause1HourView, @NonNull TextView pause5MinView,
      @NonNull TextView pauseDisconnectView) {
    this.rootView = rootView;
    this.pause15MinView = pause15MinView;
    this.pause1HourView = pause1HourView;
    this.pause5MinView = pause5MinView;
    this.pauseDisconnectView = pauseDisconnectView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PausePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the popup detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PausePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done separately below so that bind
    // always gets the popup's own root.
    View root = inflater.inflate(R.layout.pause_popup, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PausePopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, whose ID remains in id after the break.
    missingId: {
      // The order pause_15_min, pause_1_hour, pause_5_min, pause_disconnect decides which ID is
      // reported when more than one is missing.
      id = R.id.pause_15_min;
      TextView pause15MinView = ViewBindings.findChildViewById(rootView, id);
      if (pause15MinView == null) {
        break missingId;
      }

      id = R.id.pause_1_hour;
      TextView pause1HourView = ViewBindings.findChildViewById(rootView, id);
      if (pause1HourView == null) {
        break missingId;
      }

      id = R.id.pause_5_min;
      TextView pause5MinView = ViewBindings.findChildViewById(rootView, id);
      if (pause5MinView == null) {
        break missingId;
      }

      id = R.id.pause_disconnect;
      TextView pauseDisconnectView = ViewBindings.findChildViewById(rootView, id);
      if (pauseDisconnectView == null) {
        break missingId;
      }

      // The cast requires the popup root to be a FrameLayout. Any other root class fails with
      // ClassCastException.
      return new PausePopupBinding((FrameLayout) rootView, pause15MinView, pause1HourView,
          pause5MinView, pauseDisconnectView);
    }
    // Builds the error text from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
