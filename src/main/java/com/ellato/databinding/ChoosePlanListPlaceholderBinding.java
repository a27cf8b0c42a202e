/*
 * Binds the loading placeholder shown in place of a plan row; its root is a shimmer layout. The
 * inflate overloads create the placeholder layout, optionally add it to a parent, then call bind.
 * bind checks in a fixed order that twelve child views, using the same ids as a plan row, exist.
 * It throws a NullPointerException naming the first one absent. Of the views it finds, only the
 * root is kept, so callers of this binding reach the shimmer container alone.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ellato.R;

public final class ChoosePlanListPlaceholderBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  /**
   * Parameter order mirrors bind's lookup order; only rootView is assigned, so the child views
   * serve only to confirm that the layout matched.
   */
  public ChoosePlanListPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull LinearLayout middlePrice,
      @NonNull TextView monthPrice, @NonNull TextView monthPricePostfix,
      @NonNull TextView planPricePeriod, @NonNull TextView planTitle, @NonNull FrameLayout ribbon,
      @NonNull ImageView ribbonTriangleLeft, @NonNull ImageView ribbonTriangleRight,
      @NonNull Guideline rightGuideline, @NonNull TextView saveText,
      @NonNull View topGuideView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePlanListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the shimmer root gets no layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePlanListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is controlled only by attachToParent, with parent
    // used only to build the root's layout params.
    View root = inflater.inflate(R.layout.choose_plan_list_placeholder, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePlanListPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each break leaves id on the failed lookup; for example, with everything up to ribbon present
    // but ribbon_triangle_left absent, the message names ribbon_triangle_left and the last three
    // ids are not checked.
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.middle_price;
      LinearLayout middlePrice = ViewBindings.findChildViewById(rootView, id);
      if (middlePrice == null) {
        break missingId;
      }

      id = R.id.month_price;
      TextView monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthPrice == null) {
        break missingId;
      }

      id = R.id.month_price_postfix;
      TextView monthPricePostfix = ViewBindings.findChildViewById(rootView, id);
      if (monthPricePostfix == null) {
        break missingId;
      }

      id = R.id.plan_price_period;
      TextView planPricePeriod = ViewBindings.findChildViewById(rootView, id);
      if (planPricePeriod == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.ribbon;
      FrameLayout ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.ribbon_triangle_left;
      ImageView ribbonTriangleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ribbonTriangleLeft == null) {
        break missingId;
      }

      id = R.id.ribbon_triangle_right;
      ImageView ribbonTriangleRight = ViewBindings.findChildViewById(rootView, id);
      if (ribbonTriangleRight == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Unlike the plan row binding, no price, old_price, old_new_price_divider or save_flag
      // lookup happens here, so the placeholder layout does not need those ids.
      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.top_guide_view;
      View topGuideView = ViewBindings.findChildViewById(rootView, id);
      if (topGuideView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a ShimmerFrameLayout, or
      // the cast throws ClassCastException.
      return new ChoosePlanListPlaceholderBinding((ShimmerFrameLayout) rootView, leftGuideline,
          middlePrice, monthPrice, monthPricePostfix, planPricePeriod, planTitle, ribbon,
          ribbonTriangleLeft, ribbonTriangleRight, rightGuideline, saveText, topGuideView);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
