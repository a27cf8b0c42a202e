/*
 * Binds the quick_connection_dialog_fragment layout. It exposes the all-locations text, the close
 * icon, the recent-locations title and RecyclerView, and the recommended-location item. The
 * inflate overloads create the layout and pass the root to bind. bind checks nine child IDs in a
 * fixed order and builds the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;
import com.ellato.ui.view.LocationsListItemView;
import com.ellato.ui.view.NestedScrollViewWithMaxHeight;

public final class QuickConnectionDialogFragmentBinding implements ViewBinding {
  /**
   * The dialog's LinearLayout root. bind casts to this class, so the layout must use it as its
   * top-level element.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allLocationsText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView recentLocationTitle;

  @NonNull
  public final RecyclerView recentLocationsList;

  /**
   * A LocationsListItemView found by the recommended_location ID. The lookup's assignment fails
   * with ClassCastException if the view under that ID is of another class.
   */
  @NonNull
  public final LocationsListItemView recommendedLocation;

  /**
   * Stores five of the looked-up views. The scroll wrapper, the recommended-locations title, the
   * title and the divider are passed in but not kept as fields.
   */
  public QuickConnectionDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allLocationsText, @NonNull ImageView closeIcon,
      @NonNull NestedScrollViewWithMaxHeight locationsWrapper,
      @NonNull TextView recentLocationTitle, @NonNull RecyclerView recentLocationsList,
      @NonNull LocationsListItemView recommendedLocation,
      @NonNull TextView recommendedLocationsTitle, @NonNull TextView title,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.allLocationsText = allLocationsText;
    this.closeIcon = closeIcon;
    this.recentLocationTitle = recentLocationTitle;
    this.recentLocationsList = recentLocationsList;
    this.recommendedLocation = recommendedLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickConnectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickConnectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind works on the dialog root rather than on the parent.
    View root = inflater.inflate(R.layout.quick_connection_dialog_fragment, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickConnectionDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block with its ID still in id.
    missingId: {
      id = R.id.all_locations;
      TextView allLocationsText = ViewBindings.findChildViewById(rootView, id);
      if (allLocationsText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The wrapper is required even though no field exposes it, so a layout without it cannot be
      // bound.
      id = R.id.locations_wrapper;
      NestedScrollViewWithMaxHeight locationsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (locationsWrapper == null) {
        break missingId;
      }

      id = R.id.recent_location_title;
      TextView recentLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentLocationTitle == null) {
        break missingId;
      }

      id = R.id.recent_locations;
      RecyclerView recentLocationsList = ViewBindings.findChildViewById(rootView, id);
      if (recentLocationsList == null) {
        break missingId;
      }

      id = R.id.recommended_location;
      LocationsListItemView recommendedLocation = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLocation == null) {
        break missingId;
      }

      id = R.id.recommended_locations_title;
      TextView recommendedLocationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLocationsTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Held as a plain View, so any view class is accepted under title_divider. It only has to
      // exist.
      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // All nine lookups succeeded at this point, so every argument is non-null.
      return new QuickConnectionDialogFragmentBinding((LinearLayout) rootView, allLocationsText,
          closeIcon, locationsWrapper, recentLocationTitle, recentLocationsList, recommendedLocation,
          recommendedLocationsTitle, title, titleDivider);
    }
    // The resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
