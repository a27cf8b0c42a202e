/*
 * Binds the TV activation screen: the instruction text, the QR code image, and the create-account,
 * remote-login and new-code buttons. Both inflate methods create the layout and pass its root to
 * bind, which can also re-wrap a tree that already exists. bind resolves the five ids in a fixed
 * order and builds the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.ellato.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ellato.R;

/**
 * Binds R.layout.activate_fragment (TV): the activation text, its QR code and three buttons.
 */
public final class ActivateFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView activateText;

  @NonNull
  public final MaterialButton createAccountButton;

  @NonNull
  public final MaterialButton loginWithRemoteButton;

  @NonNull
  public final MaterialButton newCodeButton;

  @NonNull
  public final ImageView qrCodeImage;

  public ActivateFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView activateText, @NonNull MaterialButton createAccountButton, @NonNull MaterialButton loginWithRemoteButton, @NonNull MaterialButton newCodeButton, @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.activateText = activateText;
    this.createAccountButton = createAccountButton;
    this.loginWithRemoteButton = loginWithRemoteButton;
    this.newCodeButton = newCodeButton;
    this.qrCodeImage = qrCodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root instead of the parent, which bind casts; a
    // given parent still supplies LayoutParams. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The id of the current lookup is stored before the search, so a break carries the missing
    // view's id to the error below. When several are absent, the earliest in this order wins.
    missingId: {
      id = R.id.activate_text;
      TextView activateText = ViewBindings.findChildViewById(rootView, id);
      if (activateText == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      MaterialButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.login_with_remote_button;
      MaterialButton loginWithRemoteButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithRemoteButton == null) {
        break missingId;
      }

      id = R.id.new_code_button;
      MaterialButton newCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (newCodeButton == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivateFragmentBinding((LinearLayout) rootView, activateText, createAccountButton, loginWithRemoteButton, newCodeButton, qrCodeImage);
    }
    // The resource name, in package:id/entry form, makes the message point at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
