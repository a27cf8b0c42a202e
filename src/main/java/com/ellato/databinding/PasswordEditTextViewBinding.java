/*
 * Binds the password_edit_text_view layout, a FrameLayout that holds an info icon and a password
 * input, to typed fields. The inflate overloads build the layout and hand it to bind. bind
 * requires three child views and throws a NullPointerException naming the first missing ID. It
 * casts the root to FrameLayout, so the layout's top-level element must be one.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ellato.R;

public final class PasswordEditTextViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  /**
   * Receives the inner edit text as well, but keeps only the icon and the input layout as fields.
   */
  public PasswordEditTextViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView infoIcon,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText passwordTextInputEditText) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.passwordInputLayout = passwordInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The root is not attached here, so bind gets the
    // inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.password_edit_text_view, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordEditTextViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block, and id still holds the ID that was being looked up.
    missingId: {
      id = R.id.info;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      // The inner edit text is required, so the binding fails if it is absent even though no field
      // exposes it.
      id = R.id.password_text_input_edit_text;
      TextInputEditText passwordTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputEditText == null) {
        break missingId;
      }

      return new PasswordEditTextViewBinding((FrameLayout) rootView, infoIcon, passwordInputLayout,
          passwordTextInputEditText);
    }
    // Converts the numeric ID to its resource name so the error message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
