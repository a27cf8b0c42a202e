/*
 * Wraps the login sheet's view tree in an object with direct handles on its close icon, email
 * field, error text, forgot-password link, login button, password field, title and divider. Both
 * inflate methods create the layout and end in bind, which can also be called on a tree the caller
 * already holds. bind looks each required id up under the root in a fixed order and builds the
 * object only when all eight are found; otherwise it throws, naming the first missing id. getRoot
 * hands back the LinearLayout root for the fragment to use as its view.
 */
package com.ellato.databinding;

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
import com.google.android.material.textfield.TextInputLayout;
import com.ellato.R;
import com.ellato.ui.view.PasswordEditTextView;

/**
 * Binding for login_dialog_fragment, the login sheet.
 */
public final class LoginDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final PasswordEditTextView password;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleDivider;

  public LoginDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextView errorMsg,
      @NonNull TextView forgotPassword, @NonNull MaterialButton loginButton,
      @NonNull PasswordEditTextView password, @NonNull TextView title,
      @NonNull View titleDivider) {
    // Every field is final and set once, so a binding stays tied to the one view tree bind
    // resolved it from.
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.emailInputLayout = emailInputLayout;
    this.errorMsg = errorMsg;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.password = password;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which bind needs for its cast, while a given parent still supplies the root's LayoutParams.
    // Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.login_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. When several are absent, the first one in this order is the one reported.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordEditTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a LinearLayout; any other root fails here
      // with ClassCastException.
      return new LoginDialogFragmentBinding((LinearLayout) rootView, closeIcon, emailInputLayout,
          errorMsg, forgotPassword, loginButton, password, title, titleDivider);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a missing
    // close icon is reported as the id/close_icon entry rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
