/*
 * Binds the inflated guest_to_user_dialog_fragment layout to seven typed fields: close icon,
 * create-account button, email input layout, error text, help text, password field and title. The
 * inflate overloads build the view tree and pass it to bind; a caller holding an inflated root may
 * call bind directly. bind looks up eight required children by id in a fixed order and throws at
 * the first one missing, naming its resource. Only when all eight are found does the constructor
 * run, and it keeps seven of them, dropping titleDivider.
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

public final class ObvaTorDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialButton createAccountBtn;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView needHelp;

  @NonNull
  public final PasswordEditTextView password;

  @NonNull
  public final TextView title;

  /**
   * Parameters match bind's lookup order. titleDivider must be supplied but is not assigned to a
   * field.
   */
  public ObvaTorDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull MaterialButton createAccountBtn,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextView errorMsg,
      @NonNull TextView needHelp, @NonNull PasswordEditTextView password, @NonNull TextView title,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.createAccountBtn = createAccountBtn;
    this.emailInputLayout = emailInputLayout;
    this.errorMsg = errorMsg;
    this.needHelp = needHelp;
    this.password = password;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ObvaTorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling with no parent gives the root no container layout params and no attachment, so the
    // caller must insert getRoot() into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObvaTorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is guest_to_user_dialog_fragment. With attachToRoot false the parent
    // only provides layout params; attaching is manual below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guest_to_user_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObvaTorDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each step writes id before its lookup, so a break carries the id of the missing view. For
    // example, if close_icon, create_account_btn and email_input_layout are found but error_msg is
    // not, the fourth check breaks and the message names error_msg; the later four are never
    // looked up.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.create_account_btn;
      MaterialButton createAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAccountBtn == null) {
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

      id = R.id.need_help;
      TextView needHelp = ViewBindings.findChildViewById(rootView, id);
      if (needHelp == null) {
        break missingId;
      }

      id = R.id.password;
      // The password child must be a PasswordEditTextView in the layout for this assignment to
      // hold the found view.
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

      // The root must be a LinearLayout; any other type throws ClassCastException here even after
      // all eight lookups passed.
      return new ObvaTorDialogFragmentBinding((LinearLayout) rootView, closeIcon,
          createAccountBtn, emailInputLayout, errorMsg, needHelp, password, title, titleDivider);
    }
    // getResourceName returns the missing id's full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
