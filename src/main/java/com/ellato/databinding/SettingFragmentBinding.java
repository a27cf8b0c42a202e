/*
 * Wraps the settings screen layout so callers reach its auto-connect, kill-switch and notification
 * views through typed final fields instead of repeated id lookups. The inflate overloads build the
 * view tree and pass it to bind. bind resolves every required child by id in a fixed order and
 * calls the constructor only once all of them are found. A missing child ends binding with an
 * exception naming that id. The root must be a LinearLayout, and an instance holds no mutable
 * state, so it stays tied to the one tree it was built from.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ellato.R;
import com.ellato.ui.view.AppBarView;
import com.ellato.ui.view.ContentLoadingProgressBar;

public final class SettingFragmentBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the view it receives to LinearLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarView appBar;

  @NonNull
  public final TextView autoConnectLocation;

  @NonNull
  public final SwitchMaterial autoConnectMobile;

  @NonNull
  public final LinearLayout autoConnectMobileSection;

  @NonNull
  public final TextView autoConnectMobileStatus;

  @NonNull
  public final LinearLayout autoConnectSection;

  @NonNull
  public final SwitchMaterial autoConnectWifi;

  @NonNull
  public final LinearLayout autoConnectWifiSection;

  @NonNull
  public final TextView autoConnectWifiStatus;

  @NonNull
  public final LinearLayout killSwitchSection;

  @NonNull
  public final SwitchMaterial notifications;

  @NonNull
  public final ContentLoadingProgressBar notificationsProgressBar;

  /**
   * Takes views that bind has already checked for null; code calling this directly must keep the
   * same non-null contract, since nothing here checks it.
   */
  public SettingFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarView appBar,
      @NonNull TextView autoConnectLocation, @NonNull SwitchMaterial autoConnectMobile,
      @NonNull LinearLayout autoConnectMobileSection, @NonNull TextView autoConnectMobileStatus,
      @NonNull LinearLayout autoConnectSection, @NonNull SwitchMaterial autoConnectWifi,
      @NonNull LinearLayout autoConnectWifiSection, @NonNull TextView autoConnectWifiStatus,
      @NonNull LinearLayout killSwitchSection, @NonNull NestedScrollView nestedScrollView,
      @NonNull SwitchMaterial notifications,
      @NonNull ContentLoadingProgressBar notificationsProgressBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.autoConnectLocation = autoConnectLocation;
    this.autoConnectMobile = autoConnectMobile;
    this.autoConnectMobileSection = autoConnectMobileSection;
    this.autoConnectMobileStatus = autoConnectMobileStatus;
    this.autoConnectSection = autoConnectSection;
    this.autoConnectWifi = autoConnectWifi;
    this.autoConnectWifiSection = autoConnectWifiSection;
    this.autoConnectWifiStatus = autoConnectWifiStatus;
    this.killSwitchSection = killSwitchSection;
    this.notifications = notifications;
    this.notificationsProgressBar = notificationsProgressBar;
  }

  /**
   * Returns the top of the tree that every other field points into.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches below, so the parent still supplies
    // layout params for the root while the flag alone controls attachment.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree. Each step assigns id before searching, so when a break
   * leaves the labeled block, id still holds the first missing view's id. For example, if app_bar
   * is found but auto_connect_location is not, id equals R.id.auto_connect_location and none of
   * the later views are searched.
   */
  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarView appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.auto_connect_location;
      TextView autoConnectLocation = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectLocation == null) {
        break missingId;
      }

      id = R.id.auto_connect_mobile;
      SwitchMaterial autoConnectMobile = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectMobile == null) {
        break missingId;
      }

      id = R.id.auto_connect_mobile_section;
      LinearLayout autoConnectMobileSection = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectMobileSection == null) {
        break missingId;
      }

      id = R.id.auto_connect_mobile_status;
      TextView autoConnectMobileStatus = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectMobileStatus == null) {
        break missingId;
      }

      id = R.id.auto_connect_section;
      LinearLayout autoConnectSection = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectSection == null) {
        break missingId;
      }

      id = R.id.auto_connect_wifi;
      SwitchMaterial autoConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectWifi == null) {
        break missingId;
      }

      id = R.id.auto_connect_wifi_section;
      LinearLayout autoConnectWifiSection = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectWifiSection == null) {
        break missingId;
      }

      id = R.id.auto_connect_wifi_status;
      TextView autoConnectWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectWifiStatus == null) {
        break missingId;
      }

      id = R.id.kill_switch_section;
      LinearLayout killSwitchSection = ViewBindings.findChildViewById(rootView, id);
      if (killSwitchSection == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notifications;
      SwitchMaterial notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.notifications_progress_bar;
      ContentLoadingProgressBar notificationsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationsProgressBar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast requires rootView itself
      // to be a LinearLayout.
      return new SettingFragmentBinding((LinearLayout) rootView, appBar, autoConnectLocation,
          autoConnectMobile, autoConnectMobileSection, autoConnectMobileStatus, autoConnectSection,
          autoConnectWifi, autoConnectWifiSection, autoConnectWifiStatus, killSwitchSection,
          nestedScrollView, notifications, notificationsProgressBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message, so a missing notifications view yields a name ending
    // in id/notifications.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails instead of returning a partial binding, so every field of any returned instance is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
