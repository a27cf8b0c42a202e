/*
 * Binds one row of the plan list, giving typed access to its price, title, ribbon and save views.
 * The inflate overloads create the row layout, optionally add it to a parent, and then delegate to
 * bind. bind can also be called on a row that was inflated elsewhere. bind looks up sixteen
 * children in a fixed order and stops at the first one missing, throwing a NullPointerException
 * that names it. The constructor keeps the ConstraintLayout root and eleven of those children as
 * the fields callers work with.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.ellato.R;

public final class ChoosePlanListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final TextView oldNewPriceDivider;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView planPricePeriod;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final FrameLayout ribbon;

  @NonNull
  public final ImageView ribbonTriangleLeft;

  @NonNull
  public final ImageView ribbonTriangleRight;

  @NonNull
  public final Chip saveFlag;

  @NonNull
  public final TextView saveText;

  /**
   * Receives the views in the same order bind looks them up; a view added to the layout has to be
   * added in the matching position both here and in bind's final constructor call.
   */
  public ChoosePlanListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull LinearLayout middlePrice,
      @NonNull TextView monthPrice, @NonNull TextView monthPricePostfix,
      @NonNull TextView oldNewPriceDivider, @NonNull TextView oldPrice,
      @NonNull TextView planPricePeriod, @NonNull TextView planTitle, @NonNull TextView price,
      @NonNull FrameLayout ribbon, @NonNull ImageView ribbonTriangleLeft,
      @NonNull ImageView ribbonTriangleRight, @NonNull Guideline rightGuideline,
      @NonNull Chip saveFlag, @NonNull TextView saveText, @NonNull View topGuideView) {
    this.rootView = rootView;
    this.monthPrice = monthPrice;
    this.oldNewPriceDivider = oldNewPriceDivider;
    this.oldPrice = oldPrice;
    this.planPricePeriod = planPricePeriod;
    this.planTitle = planTitle;
    this.price = price;
    this.ribbon = ribbon;
    this.ribbonTriangleLeft = ribbonTriangleLeft;
    this.ribbonTriangleRight = ribbonTriangleRight;
    this.saveFlag = saveFlag;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePlanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the row's root layout attributes are not
    // resolved against any container until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent only as the source of layout params;
    // attaching happens separately below, so a row is never added twice.
    View root = inflater.inflate(R.layout.choose_plan_list_item, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePlanListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return with id left on the failing view; for example, if
    // left_guideline through month_price_postfix resolve but old_new_price_divider does not, id is
    // R.id.old_new_price_divider and the remaining eleven lookups never run.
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

      id = R.id.old_new_price_divider;
      TextView oldNewPriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (oldNewPriceDivider == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      id = R.id.save_flag;
      // saveFlag is typed as a Material Chip, so the view carrying save_flag in the row layout
      // must be a Chip or a subclass for the assignment to succeed.
      Chip saveFlag = ViewBindings.findChildViewById(rootView, id);
      if (saveFlag == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying top_guide_view satisfies the check.
      id = R.id.top_guide_view;
      View topGuideView = ViewBindings.findChildViewById(rootView, id);
      if (topGuideView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; the cast requires the row's root to be a
      // ConstraintLayout, and any other root type raises ClassCastException.
      return new ChoosePlanListItemBinding((ConstraintLayout) rootView, leftGuideline, middlePrice,
          monthPrice, monthPricePostfix, oldNewPriceDivider, oldPrice, planPricePeriod, planTitle,
          price, ribbon, ribbonTriangleLeft, ribbonTriangleRight, rightGuideline, saveFlag,
          saveText, topGuideView);
    }
    // The resource name, in package:type/entry form, is what identifies the missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
