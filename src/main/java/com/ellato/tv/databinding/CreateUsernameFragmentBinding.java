/*
 * Binds the TV account-creation screen: a text and a QR code image under a LinearLayout root.
 * inflate creates the layout and passes its root to bind. bind resolves the two ids in order and
 * throws, naming the first one absent.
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

import com.ellato.R;

/**
 * Binds R.layout.create_username_fragment (TV): the order text and its QR code.
 */
public final class CreateUsernameFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final ImageView qrCodeImage;

  public CreateUsernameFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView orderText, @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.orderText = orderText;
    this.qrCodeImage = qrCodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the returned view, for bind's cast. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.create_username_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateUsernameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports whichever of the two views was not
    // found.
    missingId: {
      id = R.id.order_text;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new CreateUsernameFragmentBinding((LinearLayout) rootView, orderText, qrCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
