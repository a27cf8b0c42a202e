/*
 * View binding for a location row. inflate adds the layout's children straight into the parent,
 * then bind looks up each required child by id under that parent, in field order, and builds the
 * binding from the ten views found. The first view not found ends the lookup, and its resource
 * name goes into a NullPointerException, so a layout that drops or renames one of these ids fails
 * at binding time instead of later on a null field.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;
import com.ellato.core.ui.view.FlagView;
import com.ellato.ui.view.ContentLoadingProgressBar;

import java.util.Objects;

/**
 * Binds R.layout.locations_list_item_view, a merge layout inflated into its parent, which is
 * kept as rootView.
 */
public final class LocationsListItemViewBinding implements ViewBinding {
  /**
   * The parent the merge layout was inflated into, not a view of the layout itself; getRoot
   * returns this parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView favoriteIndicator;

  @NonNull
  public final FlagView flagView;

  @NonNull
  public final ImageView groupIndicator;

  @NonNull
  public final FrameLayout iconsWrapper;

  @NonNull
  public final TextView locationDivider;

  @NonNull
  public final TextView ping;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageView radioButton;

  /**
   * Stores the views as given, with no lookup or check; bind is the path that verifies each one
   * exists.
   */
  public LocationsListItemViewBinding(@NonNull View rootView, @NonNull TextView city,
      @NonNull TextView country, @NonNull ImageView favoriteIndicator, @NonNull FlagView flagView,
      @NonNull ImageView groupIndicator, @NonNull FrameLayout iconsWrapper,
      @NonNull TextView locationDivider, @NonNull TextView ping,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ImageView radioButton) {
    this.rootView = rootView;
    this.city = city;
    this.country = country;
    this.favoriteIndicator = favoriteIndicator;
    this.flagView = flagView;
    this.groupIndicator = groupIndicator;
    this.iconsWrapper = iconsWrapper;
    this.locationDivider = locationDivider;
    this.ping = ping;
    this.progressBar = progressBar;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to hold its children, so a null parent is
    // refused here first.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.locations_list_item_view, parent);
    // The parent, not an inflated root, is bound, because the merge children now sit directly
    // under it.
    return bind(parent);
  }

  @NonNull
  public static LocationsListItemViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the error path after it knows which lookup
    // failed.
    int id;
    // Any break jumps past the return straight to the error path, so one throw serves all ten
    // checks.
    missingId: {
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.favorite_indicator;
      ImageView favoriteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIndicator == null) {
        break missingId;
      }

      id = R.id.flag_view;
      FlagView flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.group_indicator;
      ImageView groupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupIndicator == null) {
        break missingId;
      }

      id = R.id.icons_wrapper;
      FrameLayout iconsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconsWrapper == null) {
        break missingId;
      }

      id = R.id.location_divider;
      TextView locationDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider == null) {
        break missingId;
      }

      id = R.id.ping;
      TextView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_button;
      ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new LocationsListItemViewBinding(rootView, city, country, favoriteIndicator,
          flagView, groupIndicator, iconsWrapper, locationDivider, ping, progressBar,
          radioButton);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
