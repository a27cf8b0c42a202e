/*
 * Gives the onboarding screen direct handles on its ViewPager2, the CircleIndicator3 that tracks
 * it, and the login, start and subscribe buttons. Both inflate methods build the layout and pass
 * its root to bind, which can also be used on a tree the caller already has. bind resolves the
 * five ids in a fixed order and returns a binding only when every one is present. The first
 * missing id ends the search and is named in a NullPointerException.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import me.relex.circleindicator.CircleIndicator3;
import com.ellato.R;

/**
 * Binds R.layout.onboarding_fragment: the page pager with its indicator and the three buttons.
 */
public final class OnboardingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CircleIndicator3 pagerIndicator;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final MaterialButton subscribeButton;

  public OnboardingFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton loginButton, @NonNull ViewPager2 pager, @NonNull CircleIndicator3 pagerIndicator, @NonNull MaterialButton startButton, @NonNull MaterialButton subscribeButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.startButton = startButton;
    this.subscribeButton = subscribeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout's own root, as bind's cast needs; a
    // given parent still provides LayoutParams. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each block records its id before the lookup, so a break leaves id pointing at the absent
    // view, for example R.id.pager_indicator if only the indicator is missing.
    missingId: {
      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      CircleIndicator3 pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new OnboardingFragmentBinding((LinearLayout) rootView, loginButton, pager, pagerIndicator, startButton, subscribeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
