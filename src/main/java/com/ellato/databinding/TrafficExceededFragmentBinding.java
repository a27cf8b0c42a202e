/*
 * Binds the traffic-exceeded screen, and a returned binding exposes only its LinearLayout root.
 * bind requires six child views, checked in a fixed order, and throws naming the first one
 * missing. The inflate overloads create the tree and always route it through bind.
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

public final class TrafficExceededFragmentBinding implements ViewBinding {
  /**
   * The only view held on the instance; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  public TrafficExceededFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button goPremiumBtn, @NonNull LinearLayout goPremiumWrapper,
      @NonNull LinearLayout header, @NonNull TextView premiumText, @NonNull TextView textView,
      @NonNull Button watchAdBtn) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficExceededFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficExceededFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies only layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.traffic_exceeded_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is go_premium_btn, go_premium_wrapper, header, premium_text, text_view,
   * watch_ad_btn. id is reassigned before each search, so a break leaves it at the failing view.
   * For example, a layout lacking both header and watch_ad_btn reports header.
   */
  @NonNull
  public static TrafficExceededFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_premium_btn;
      Button goPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumBtn == null) {
        break missingId;
      }

      id = R.id.go_premium_wrapper;
      LinearLayout goPremiumWrapper = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumWrapper == null) {
        break missingId;
      }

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

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.watch_ad_btn;
      Button watchAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAdBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires a LinearLayout root.
      return new TrafficExceededFragmentBinding((LinearLayout) rootView, goPremiumBtn,
          goPremiumWrapper, header, premiumText, textView, watchAdBtn);
    }
    // getResourceName gives the package:type/name form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
