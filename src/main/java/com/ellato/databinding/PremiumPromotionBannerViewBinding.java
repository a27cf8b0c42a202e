/*
 * Binds the premium_promotion_banner_view layout. The layout needs three children: page2,
 * pages_wrapper and a MaterialCardView banner. Only the pages wrapper is kept as a field, next to
 * the FrameLayout root. The inflate overloads build the layout and pass it to bind. bind fails
 * with a NullPointerException naming the first ID it cannot find.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ellato.R;

public final class PremiumPromotionBannerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout pagesWrapper;

  /**
   * page2 and the banner card are accepted here but not stored. Their lookups in bind still make
   * them required.
   */
  public PremiumPromotionBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout page2, @NonNull LinearLayout pagesWrapper,
      @NonNull MaterialCardView upgradeToPremiumBanner) {
    this.rootView = rootView;
    this.pagesWrapper = pagesWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPromotionBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumPromotionBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the banner itself and not the parent.
    View root = inflater.inflate(R.layout.premium_promotion_banner_view, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPromotionBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves its ID in id and exits this block to the error path.
    missingId: {
      id = R.id.page2;
      LinearLayout page2 = ViewBindings.findChildViewById(rootView, id);
      if (page2 == null) {
        break missingId;
      }

      id = R.id.pages_wrapper;
      LinearLayout pagesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pagesWrapper == null) {
        break missingId;
      }

      id = R.id.upgrade_to_premium_banner;
      // The result is assigned to MaterialCardView, so a view of another class under this ID fails
      // with ClassCastException instead of the missing-view error.
      MaterialCardView upgradeToPremiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToPremiumBanner == null) {
        break missingId;
      }

      // Reached only when all three children exist.
      return new PremiumPromotionBannerViewBinding((FrameLayout) rootView, page2, pagesWrapper,
          upgradeToPremiumBanner);
    }
    // Reports the missing view by resource name rather than by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
