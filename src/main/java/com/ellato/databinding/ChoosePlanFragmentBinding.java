/*
 * Holds typed references to the views of the plan-choice screen, so callers can reach them without
 * repeated id lookups. Both inflate overloads end in bind, and bind can also take a root that was
 * inflated elsewhere. bind resolves each required child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes the found views to
 * the constructor. The root must be a ConstraintLayout, since bind casts it.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ellato.R;
import com.ellato.ui.view.TermsAndPrivacyTextView;

public final class ChoosePlanFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView plansList;

  @NonNull
  public final LinearLayout plansListErrorWrapper;

  @NonNull
  public final TermsAndPrivacyTextView termsAndPrivacy;

  @NonNull
  public final MaterialButton tryAgainBtn;

  /**
   * Expects every view to come from the tree under rootView, as bind supplies them; the argument
   * order must match the constructor call at the end of bind.
   */
  public ChoosePlanFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout header, @NonNull RecyclerView plansList,
      @NonNull LinearLayout plansListErrorWrapper,
      @NonNull TermsAndPrivacyTextView termsAndPrivacy, @NonNull MaterialButton tryAgainBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.plansList = plansList;
    this.plansListErrorWrapper = plansListErrorWrapper;
    this.termsAndPrivacy = termsAndPrivacy;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes take effect only once it is added to a parent that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot means parent is used only to build the root's layout params,
    // so the root is added at most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.choose_plan_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePlanFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding the id it searched for; for example, if
    // close_btn is found but header is not, id equals R.id.header at the throw, and no later
    // lookup runs.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.plans_list;
      RecyclerView plansList = ViewBindings.findChildViewById(rootView, id);
      if (plansList == null) {
        break missingId;
      }

      id = R.id.plans_list_error_wrapper;
      LinearLayout plansListErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (plansListErrorWrapper == null) {
        break missingId;
      }

      id = R.id.terms_and_privacy;
      TermsAndPrivacyTextView termsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.try_again_btn;
      MaterialButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ChoosePlanFragmentBinding((ConstraintLayout) rootView, closeBtn, header, plansList,
          plansListErrorWrapper, termsAndPrivacy, tryAgainBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
