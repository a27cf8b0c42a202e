/*
 * Binds a small layout whose FrameLayout root holds one required text view. With only one view to
 * check, bind skips the labeled-block pattern and throws directly when the view is absent.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;

public final class TermsAndPrivacyTextViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  public TermsAndPrivacyTextViewBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndPrivacyTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndPrivacyTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens below when the flag is set,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.terms_and_privacy_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndPrivacyTextViewBinding bind(@NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
    if (textView == null) {
      // The resource name is looked up only on failure, so the success path costs one search.
      String missingId = rootView.getResources().getResourceName(R.id.text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout, or ClassCastException is thrown.
    return new TermsAndPrivacyTextViewBinding((FrameLayout) rootView, textView);
  }
}
