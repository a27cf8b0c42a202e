package com.ellato.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ellato.databinding.PremiumPromotionBannerViewBinding;

/**
 * The upgrade banner of the home screen: shows premium_promotion_banner_view; clicks go to the
 * listener set on this view.
 */
public final class PremiumPromotionBannerView extends FrameLayout {

    public final PremiumPromotionBannerViewBinding binding;

    public PremiumPromotionBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        binding = PremiumPromotionBannerViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
