/*
 * Binds the layout that pairs a bottom navigation bar with a fragment container, both required
 * children of a LinearLayout root. The inflate overloads feed bind, which finds the bar first and
 * the container second. It throws naming whichever is missing first, so a returned binding always
 * holds both views.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ellato.R;

public final class UserNavigationFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Held only as a view reference; the binding does not manage any fragments placed in this
   * container.
   */
  @NonNull
  public final FragmentContainerView bottomNavigationNavHost;

  public UserNavigationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView bottomNavigationNavHost) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationNavHost = bottomNavigationNavHost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies only layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.user_navigation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNavigationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are absent, only bottom_navigation is reported, because the break happens
      // before the second search.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_nav_host;
      FragmentContainerView bottomNavigationNavHost = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationNavHost == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new UserNavigationFragmentBinding((LinearLayout) rootView, bottomNavigation,
          bottomNavigationNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
