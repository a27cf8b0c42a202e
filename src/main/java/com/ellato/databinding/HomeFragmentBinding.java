/*
 * Binds the inflated home_fragment layout, whose root is a ConstraintLayout, to seventeen typed
 * child-view fields. The inflate overloads build the view tree and pass it to bind, which looks up
 * nineteen required children by id in a fixed order and throws at the first one that is absent,
 * naming its resource. The logo child is not kept as a raw view; bind hands it to LogoBinding.bind
 * and passes that nested binding to the constructor. The constructor receives all nineteen results
 * but stores seventeen, so logo and statusWrapper only have to exist for binding to succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ellato.R;
import com.ellato.core.ui.view.FlagView;
import com.ellato.core.ui.view.PowerBtnAnimationView;
import com.ellato.ui.view.PremiumPromotionBannerView;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addMbBtn;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final MaterialCardView currentLocationBtn;

  @NonNull
  public final FlagView currentLocationFlag;

  @NonNull
  public final TextView currentLocationType;

  @NonNull
  public final MaterialCardView getPremiumBtn;

  @NonNull
  public final MaterialCardView notification;

  @NonNull
  public final TextView notificationLine1;

  @NonNull
  public final TextView notificationLine2;

  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final PowerBtnAnimationView quickConnectAnimation;

  @NonNull
  public final View quickConnectClickArea;

  @NonNull
  public final TextView remainingMb;

  @NonNull
  public final TextView timer;

  @NonNull
  public final MaterialCardView trafficCounterWrapper;

  @NonNull
  public final PremiumPromotionBannerView upgradeToPremiumBanner;

  @NonNull
  public final TextView vpnStatus;

  /**
   * Parameters follow bind's lookup order, with logo already wrapped as a LogoBinding. Neither
   * logo nor statusWrapper is assigned to a field.
   */
  public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addMbBtn,
      @NonNull TextView currentLocation, @NonNull MaterialCardView currentLocationBtn,
      @NonNull FlagView currentLocationFlag, @NonNull TextView currentLocationType,
      @NonNull MaterialCardView getPremiumBtn, @NonNull LogoBinding logo,
      @NonNull MaterialCardView notification, @NonNull TextView notificationLine1,
      @NonNull TextView notificationLine2, @NonNull ImageView pauseBtn,
      @NonNull PowerBtnAnimationView quickConnectAnimation, @NonNull View quickConnectClickArea,
      @NonNull TextView remainingMb, @NonNull LinearLayout statusWrapper, @NonNull TextView timer,
      @NonNull MaterialCardView trafficCounterWrapper,
      @NonNull PremiumPromotionBannerView upgradeToPremiumBanner, @NonNull TextView vpnStatus) {
    this.rootView = rootView;
    this.addMbBtn = addMbBtn;
    this.currentLocation = currentLocation;
    this.currentLocationBtn = currentLocationBtn;
    this.currentLocationFlag = currentLocationFlag;
    this.currentLocationType = currentLocationType;
    this.getPremiumBtn = getPremiumBtn;
    this.notification = notification;
    this.notificationLine1 = notificationLine1;
    this.notificationLine2 = notificationLine2;
    this.pauseBtn = pauseBtn;
    this.quickConnectAnimation = quickConnectAnimation;
    this.quickConnectClickArea = quickConnectClickArea;
    this.remainingMb = remainingMb;
    this.timer = timer;
    this.trafficCounterWrapper = trafficCounterWrapper;
    this.upgradeToPremiumBanner = upgradeToPremiumBanner;
    this.vpnStatus = vpnStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither given layout params by a container nor attached, so the
    // caller must place getRoot() into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while attaching
    // stays manual. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id always holds the id of the lookup under way, so a break leaves the missing view's id for
    // the message. For example, if everything up to get_premium_btn is found and logo is not, the
    // seventh check breaks and the text names logo.
    missingId: {
      id = R.id.add_mb_btn;
      LinearLayout addMbBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMbBtn == null) {
        break missingId;
      }

      id = R.id.current_location;
      TextView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.current_location_btn;
      MaterialCardView currentLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationBtn == null) {
        break missingId;
      }

      id = R.id.current_location_flag;
      FlagView currentLocationFlag = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationFlag == null) {
        break missingId;
      }

      id = R.id.current_location_type;
      TextView currentLocationType = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationType == null) {
        break missingId;
      }

      id = R.id.get_premium_btn;
      MaterialCardView getPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      // logo is fetched as a plain View because only LogoBinding.bind needs its concrete type.
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      // This runs before the remaining twelve lookups, so the nested binding is built even when a
      // later child is missing and bind then throws. Anything LogoBinding.bind throws is not
      // caught by the labelled block and leaves bind as it is.
      LogoBinding binding_logo = LogoBinding.bind(logo);

      id = R.id.notification;
      MaterialCardView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_line_1;
      TextView notificationLine1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationLine1 == null) {
        break missingId;
      }

      id = R.id.notification_line_2;
      TextView notificationLine2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationLine2 == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      ImageView pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.quick_connect_animation;
      PowerBtnAnimationView quickConnectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (quickConnectAnimation == null) {
        break missingId;
      }

      id = R.id.quick_connect_click_area;
      View quickConnectClickArea = ViewBindings.findChildViewById(rootView, id);
      if (quickConnectClickArea == null) {
        break missingId;
      }

      id = R.id.remaining_mb;
      TextView remainingMb = ViewBindings.findChildViewById(rootView, id);
      if (remainingMb == null) {
        break missingId;
      }

      id = R.id.status_wrapper;
      // status_wrapper is required for bind to return, although no field of the binding exposes
      // it.
      LinearLayout statusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (statusWrapper == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.traffic_counter_wrapper;
      MaterialCardView trafficCounterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (trafficCounterWrapper == null) {
        break missingId;
      }

      id = R.id.upgrade_to_premium_banner;
      PremiumPromotionBannerView upgradeToPremiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToPremiumBanner == null) {
        break missingId;
      }

      id = R.id.vpn_status;
      TextView vpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (vpnStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here after all lookups have passed.
      return new HomeFragmentBinding((ConstraintLayout) rootView, addMbBtn, currentLocation,
          currentLocationBtn, currentLocationFlag, currentLocationType, getPremiumBtn, binding_logo,
          notification, notificationLine1, notificationLine2, pauseBtn, quickConnectAnimation,
          quickConnectClickArea, remainingMb, statusWrapper, timer, trafficCounterWrapper,
          upgradeToPremiumBanner, vpnStatus);
    }
    // getResourceName turns the missing id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
