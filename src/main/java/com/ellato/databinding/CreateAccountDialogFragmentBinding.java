/*
 * Gives typed access to the views of the account-creation dialog: close icon, title, email input,
 * password field, error text, need-help text, terms text and create button. The inflate overloads
 * create the layout and hand its root to bind. bind resolves nine children in a fixed order and
 * throws a NullPointerException naming the first one missing. On success the constructor keeps the
 * LinearLayout root and eight of those children as fields.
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
import com.ellato.ui.view.TermsAndPrivacyTextView;

public final class CreateAccountDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialButton createAccountBtn;

  /**
   * Holds the TextInputLayout wrapper rather than the text field itself; the entered text is
   * reached through its getEditText.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView needHelp;

  @NonNull
  public final PasswordEditTextView password;

  @NonNull
  public final TermsAndPrivacyTextView termsAndPrivacy;

  @NonNull
  public final TextView title;

  /**
   * Argument order follows bind's lookup order, so adding or removing a view in the layout means
   * changing both the parameter list and bind's final constructor call.
   */
  public CreateAccountDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull MaterialButton createAccountBtn,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextView errorMsg,
      @NonNull TextView needHelp, @NonNull PasswordEditTextView password,
      @NonNull TermsAndPrivacyTextView termsAndPrivacy, @NonNull TextView title,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.createAccountBtn = createAccountBtn;
    this.emailInputLayout = emailInputLayout;
    this.errorMsg = errorMsg;
    this.needHelp = needHelp;
    this.password = password;
    this.termsAndPrivacy = termsAndPrivacy;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the dialog root's layout attributes are not applied
    // against any container at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; the optional attach
    // happens once, below.
    View root = inflater.inflate(R.layout.create_account_dialog_fragment, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to the view being searched; for example, if
    // close_icon and create_account_btn resolve but email_input_layout does not, the exception
    // names email_input_layout and the six later lookups are skipped.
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
      PasswordEditTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.terms_and_privacy;
      TermsAndPrivacyTextView termsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying title_divider passes the check.
      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new CreateAccountDialogFragmentBinding((LinearLayout) rootView, closeIcon,
          createAccountBtn, emailInputLayout, errorMsg, needHelp, password, termsAndPrivacy, title,
          titleDivider);
    }
    // The resource name gives the failing id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
