/*
 * Binds the select_protocol_fragment layout. It exposes the app bar and three MaterialRadioButtons
 * for IKEv2, OpenVPN over TCP and OpenVPN over UDP. The inflate overloads create the layout and
 * pass its root to bind. bind finds all four children by ID, builds the binding only when every
 * one is present, and otherwise throws a NullPointerException naming the first missing ID.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.ellato.R;
import com.ellato.ui.view.AppBarView;

public final class SelectProtocolFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarView appBar;

  /**
   * Found under protocol_ikev2. The ID and the field name differ.
   */
  @NonNull
  public final MaterialRadioButton ikev2Button;

  /**
   * Found under protocol_openvpn_tcp.
   */
  @NonNull
  public final MaterialRadioButton openVpnTcpButton;

  /**
   * Found under protocol_openvpn_udp.
   */
  @NonNull
  public final MaterialRadioButton openVpnUdpButton;

  public SelectProtocolFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarView appBar,
      @NonNull MaterialRadioButton ikev2Button, @NonNull MaterialRadioButton openVpnTcpButton,
      @NonNull MaterialRadioButton openVpnUdpButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ikev2Button = ikev2Button;
    this.openVpnTcpButton = openVpnTcpButton;
    this.openVpnUdpButton = openVpnUdpButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProtocolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the layout is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProtocolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the value handed to bind is the fragment root and not
    // the parent.
    View root = inflater.inflate(R.layout.select_protocol_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProtocolFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits this block with id set to the ID that failed.
    missingId: {
      // Order matters for the error: with both app_bar and protocol_openvpn_udp missing, only
      // app_bar is reported.
      id = R.id.app_bar;
      AppBarView appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.protocol_ikev2;
      MaterialRadioButton ikev2Button = ViewBindings.findChildViewById(rootView, id);
      if (ikev2Button == null) {
        break missingId;
      }

      id = R.id.protocol_openvpn_tcp;
      MaterialRadioButton openVpnTcpButton = ViewBindings.findChildViewById(rootView, id);
      if (openVpnTcpButton == null) {
        break missingId;
      }

      id = R.id.protocol_openvpn_udp;
      MaterialRadioButton openVpnUdpButton = ViewBindings.findChildViewById(rootView, id);
      if (openVpnUdpButton == null) {
        break missingId;
      }

      // Every radio button has been found by now. The root must be a LinearLayout, or the cast
      // throws.
      return new SelectProtocolFragmentBinding((LinearLayout) rootView, appBar, ikev2Button,
          openVpnTcpButton, openVpnUdpButton);
    }
    // The missing ID's resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
