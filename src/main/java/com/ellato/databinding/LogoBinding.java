/*
 * Wraps the logo layout's LinearLayout root, which has no child views to look up, so bind only
 * checks the root for null and casts it. Both inflate methods create the view and pass it to bind.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellato.R;

/**
 * Exposes only the LinearLayout root of R.layout.logo, which home_fragment and splash_fragment
 * include under the id logo.
 */
public final class LogoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LogoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for the cast. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LogoBinding((LinearLayout) rootView);
  }
}
