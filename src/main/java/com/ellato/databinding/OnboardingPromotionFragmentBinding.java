/*
 * Binds the views of the onboarding_promotion_fragment layout to typed fields, so callers reach
 * them without repeated lookups. Both inflate overloads create the layout and end in bind, and a
 * caller that already has an inflated root can pass it straight to bind. bind looks up every
 * required child by ID in a fixed order and builds the instance only when all of them are found.
 * The first missing view aborts with a NullPointerException that names its ID. The fields are
 * final and set once in the constructor.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;

public final class OnboardingPromotionFragmentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the root it is given to
   * LinearLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorWrapper;

  @NonNull
  public final Button goPremiumButton;

  @NonNull
  public final LinearLayout goPremiumWrapper;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final Button startAsGuestButton;

  @NonNull
  public final Button tryAgainButton;

  /**
   * Stores the given views as they are, with no checks of its own. bind is the path that
   * guarantees each one was actually found.
   */
  public OnboardingPromotionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorWrapper, @NonNull Button goPremiumButton,
      @NonNull LinearLayout goPremiumWrapper, @NonNull LinearLayout header,
      @NonNull TextView premiumText, @NonNull Button startAsGuestButton,
      @NonNull TextView textView, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.errorWrapper = errorWrapper;
    this.goPremiumButton = goPremiumButton;
    this.goPremiumWrapper = goPremiumWrapper;
    this.premiumText = premiumText;
    this.startAsGuestButton = startAsGuestButton;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. Attaching
    // happens below with a separate addView, so bind receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.onboarding_promotion_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPromotionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that failed,
    // and the code after the block reports that ID.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the error names the
      // earliest of them in this sequence.
      id = R.id.error_wrapper;
      LinearLayout errorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (errorWrapper == null) {
        break missingId;
      }

      id = R.id.go_premium_btn;
      Button goPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumButton == null) {
        break missingId;
      }

      id = R.id.go_premium_wrapper;
      LinearLayout goPremiumWrapper = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumWrapper == null) {
        break missingId;
      }

      // header and text_view are required like the other views even though no field exposes them.
      // A layout without them fails here.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.start_as_guest_btn;
      Button startAsGuestButton = ViewBindings.findChildViewById(rootView, id);
      if (startAsGuestButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.try_again_btn;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new OnboardingPromotionFragmentBinding((LinearLayout) rootView, errorWrapper,
          goPremiumButton, goPremiumWrapper, header, premiumText, startAsGuestButton, textView,
          tryAgainButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, a missing premium_text gives a name ending in id/premium_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
