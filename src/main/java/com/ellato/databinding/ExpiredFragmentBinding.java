/*
 * Binds the expired screen layout, exposing its FrameLayout root, close button and subscribe
 * button. The inflate overloads create the layout and call bind. bind requires close_btn,
 * linearLayout and subscribe_btn in that order and throws a NullPointerException naming the first
 * one missing.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ellato.R;

public final class ExpiredFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton subscribeBtn;

  /**
   * Takes the views in bind's lookup order; the constructor call at the end of bind must stay in
   * the same order.
   */
  public ExpiredFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout linearLayout, @NonNull MaterialButton subscribeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.subscribeBtn = subscribeBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params and the optional addView below
    // is the single attach point.
    View root = inflater.inflate(R.layout.expired_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // If close_btn resolves but linearLayout does not, id is R.id.linearLayout at the break and
    // subscribe_btn is never looked up.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      MaterialButton subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, or it throws ClassCastException.
      return new ExpiredFragmentBinding((FrameLayout) rootView, closeBtn, linearLayout,
          subscribeBtn);
    }
    // getResourceName gives the failing id in package:type/entry form, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
