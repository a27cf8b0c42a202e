/*
 * Binds the splash layout and exposes its ConstraintLayout root and the current-version text view.
 * The inflate overloads feed bind, which checks five children in order and hands the logo subtree
 * to LogoBinding.bind. It throws naming the first missing id.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;

public final class SplashFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView currentVersion;

  public SplashFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersion, @NonNull LogoBinding logo, @NonNull ProgressBar pbSplash,
      @NonNull ImageView robot, @NonNull LinearLayout robotLogoWrapper) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run current_version, logo, pb_splash, robot, robot_logo_wrapper, and the first null
   * breaks out with id set to that view. A layout missing both robot and pb_splash therefore
   * reports pb_splash.
   */
  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.current_version;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      // logo is only known as a plain View here; LogoBinding.bind runs on it before pb_splash is
      // searched, so anything it raises comes ahead of the later checks.
      LogoBinding binding_logo = LogoBinding.bind(logo);

      id = R.id.pb_splash;
      ProgressBar pbSplash = ViewBindings.findChildViewById(rootView, id);
      if (pbSplash == null) {
        break missingId;
      }

      id = R.id.robot;
      ImageView robot = ViewBindings.findChildViewById(rootView, id);
      if (robot == null) {
        break missingId;
      }

      id = R.id.robot_logo_wrapper;
      LinearLayout robotLogoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (robotLogoWrapper == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SplashFragmentBinding((ConstraintLayout) rootView, currentVersion, binding_logo,
          pbSplash, robot, robotLogoWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
