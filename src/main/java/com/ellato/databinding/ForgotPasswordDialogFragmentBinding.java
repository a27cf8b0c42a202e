/*
 * Binds the inflated forgot_password_dialog_fragment layout to typed fields for its close icon,
 * email input layout, error text and submit button. Either inflate overload builds the view tree
 * and hands it to bind, or a caller with an already inflated root calls bind directly. bind looks
 * up six required children by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. The constructor runs only when all six were found, so a
 * returned binding never holds a null view.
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

public final class ForgotPasswordDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final MaterialButton submitBtn;

  /**
   * Arguments arrive in bind's lookup order. title and titleDivider must be passed, but no field
   * keeps them, so only the root and the four views above are reachable from a binding.
   */
  public ForgotPasswordDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextView errorMsg, @NonNull MaterialButton submitBtn, @NonNull TextView title,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.emailInputLayout = emailInputLayout;
    this.errorMsg = errorMsg;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere, so
    // the caller has to add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and attaching is done by hand below. If attachToParent is true the parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.forgot_password_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, if close_icon exists but email_input_layout does not, the second check breaks
    // and the message names email_input_layout.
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

      id = R.id.submit_btn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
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

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ForgotPasswordDialogFragmentBinding((LinearLayout) rootView, closeIcon,
          emailInputLayout, errorMsg, submitBtn, title, titleDivider);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
