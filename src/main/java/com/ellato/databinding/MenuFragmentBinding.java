/*
 * Holds the menu screen's view tree: the current-version text and seven section rows, each a
 * LinearLayout that a fragment can attach a click handler to. inflate creates the layout,
 * optionally adds it to a parent, and hands the root to bind, which also works on an existing
 * tree. bind resolves the eight ids under the root in a fixed order. It either returns a binding
 * holding all of them or throws, naming the first one missing.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;

/**
 * Binds R.layout.menu_fragment: the version line and the menu sections, each a clickable LinearLayout.
 */
public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountSection;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final LinearLayout feedbackSection;

  @NonNull
  public final LinearLayout helpSection;

  @NonNull
  public final LinearLayout logoutSection;

  @NonNull
  public final LinearLayout settingsSection;

  @NonNull
  public final LinearLayout termsSection;

  @NonNull
  public final LinearLayout vpnLocationsSection;

  /**
   * Receives views that bind has already resolved and checked for null; each one is assigned once
   * to a final field.
   */
  public MenuFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accountSection, @NonNull TextView currentVersion, @NonNull LinearLayout feedbackSection, @NonNull LinearLayout helpSection, @NonNull LinearLayout logoutSection, @NonNull LinearLayout settingsSection, @NonNull LinearLayout termsSection, @NonNull LinearLayout vpnLocationsSection) {
    this.rootView = rootView;
    this.accountSection = accountSection;
    this.currentVersion = currentVersion;
    this.feedbackSection = feedbackSection;
    this.helpSection = helpSection;
    this.logoutSection = logoutSection;
    this.settingsSection = settingsSection;
    this.termsSection = termsSection;
    this.vpnLocationsSection = vpnLocationsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root instead of the parent, so bind can
    // cast it, while a given parent still provides LayoutParams. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that came back
    // null. The order of these blocks decides which name is reported when several are absent.
    missingId: {
      id = R.id.account_section;
      LinearLayout accountSection = ViewBindings.findChildViewById(rootView, id);
      if (accountSection == null) {
        break missingId;
      }

      id = R.id.current_version;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.feedback_section;
      LinearLayout feedbackSection = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSection == null) {
        break missingId;
      }

      id = R.id.help_section;
      LinearLayout helpSection = ViewBindings.findChildViewById(rootView, id);
      if (helpSection == null) {
        break missingId;
      }

      id = R.id.logout_section;
      LinearLayout logoutSection = ViewBindings.findChildViewById(rootView, id);
      if (logoutSection == null) {
        break missingId;
      }

      id = R.id.settings_section;
      LinearLayout settingsSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsSection == null) {
        break missingId;
      }

      id = R.id.terms_section;
      LinearLayout termsSection = ViewBindings.findChildViewById(rootView, id);
      if (termsSection == null) {
        break missingId;
      }

      id = R.id.vpn_locations_section;
      LinearLayout vpnLocationsSection = ViewBindings.findChildViewById(rootView, id);
      if (vpnLocationsSection == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new MenuFragmentBinding((LinearLayout) rootView, accountSection, currentVersion, feedbackSection, helpSection, logoutSection, settingsSection, termsSection, vpnLocationsSection);
    }
    // For example, if the version text is absent, id still holds R.id.current_version here, and
    // the message ends with that id's resource name in package:id/current_version form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
