/*
 * A list row for a location. bind fills it as a country row, with group indicator and no ping;
 * setData fills it as a city row, with ping and no group indicator. Both call clear first and then
 * set each part and its visibility, so a reused row keeps no stale text or checked state.
 * Visibility of the star, group indicator, country label and divider also depends on
 * favoriteIndicatorEnabled, expandable and showCountryForCity. The progress bar's callbacks hide
 * the star while it shows and restore it after.
 */
package com.ellato.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty;

import app.common.AppHelpers2;
import kotlin.jvm.internal.Intrinsics;

import app.home.observers.ClickActionListener;

import app.ui.accounttype.ActionClickListener;
import app.ui.accounttype.MultiClickListener;

import android.view.LayoutInflater;

import kotlin.reflect.KProperty;

import com.ellato.R;
import com.ellato.databinding.LocationsListItemViewBinding;

import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import obvator.ViewClickListener;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class LocationsListItemView extends FrameLayout {

    public Function0<Unit> onClickCallback;

    public Function1<? super Boolean, Unit> onExpandedChangedCallback;

    public Function1<? super Boolean, Unit> onCheckedChangedCallback;

    public Function1<? super Boolean, Unit> onFavoriteChangedCallback;

    /**
     * Start padding applied by setData. setExpandable sets it to the
     * location_view_city_left_padding dimension when expandable and to 0 otherwise.
     */
    public int cityLeftPadding;

    /**
     * Last value passed to setProcessing. It is compared there to choose between the progress
     * bar's own methods and the inline show and hide paths.
     */
    public boolean processing;

    public boolean selectable;
    /**
     * Gates the group indicator's visibility and, through setExpandable, the city indentation.
     */
    public boolean expandable = true;
    /**
     * Only picks the group indicator's icon; it does not hide or show anything.
     */
    public boolean expanded = true;
    public boolean favorite;
    public boolean checked;
    /**
     * When false, the star stays GONE whatever setFavoriteIndicatorVisiblyStatus is asked for.
     */
    public boolean favoriteIndicatorEnabled = true;
    /**
     * Read by updateCountryLabelVisibility to gate the divider. setShowCountryForCity also uses it
     * to show or hide the country label.
     */
    public boolean showCountryForCity = true;

    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBindingDelegate;

    public static final KProperty<Object>[] delegates;

    static {
        KProperty<Object>[] array = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(LocationsListItemView.class, "viewBinding",
                "getViewBinding()Lcom/ellato/databinding/LocationsListItemViewBinding;", 0);
        array[0] = Reflection.property1(property);
        delegates = array;
    }

    public LocationsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        Intrinsics.checkNotNullParameter(context, "context");

        viewBindingDelegate = new EagerViewBindingProperty(
                LocationsListItemViewBinding.inflate(LayoutInflater.from(context), this));

        // Defaults to full width and content height when no layout params have been set yet.
        if (getLayoutParams() == null) {
            android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);
        }

        LocationsListItemViewBinding localizedContext = getViewBinding();

        // The star gives way to the progress bar while it is shown.
        localizedContext.progressBar.setBeforeShowCallback(() -> {
                applyFavoriteIndicatorVisibility(this, false); return Unit.INSTANCE; });
        localizedContext.progressBar.setAfterHideCallback(() -> {
                applyFavoriteIndicatorVisibility(this, true); return Unit.INSTANCE; });

        localizedContext.iconsWrapper.setOnClickListener(new ViewClickListener(localizedContext, this, 2));
        setOnClickListener(new ActionClickListener(this, 9));
        // The radio button's callback is asked for the opposite of the current state, which it
        // does not change itself; with no callback set, the click is ignored.
        localizedContext.radioButton.setOnClickListener(v -> {
            if (onCheckedChangedCallback != null) onCheckedChangedCallback.invoke(!checked); });
        localizedContext.favoriteIndicator.setOnClickListener(
                new ClickActionListener(this, 4));
        localizedContext.groupIndicator.setOnClickListener(
                new MultiClickListener(this, 7));
    }

    /**
     * Static helper for the progress-bar callbacks. The favoriteIndicatorEnabled gate still
     * applies.
     */
    public static final void applyFavoriteIndicatorVisibility(LocationsListItemView view, boolean visible) {
        view.setFavoriteIndicatorVisiblyStatus(visible);
    }

    // Bits of defaultsMask select the default value of the optional arguments.
    public static void bind(LocationsListItemView view, String country, String countryCode, boolean expanded, boolean checked, int startPadding, int defaultsMask) {
        boolean isExpanded = expanded;
        boolean isChecked = checked;
        int padding = startPadding;

        // Example: defaultsMask 0x1C (4, 8 and 16 set) ignores the passed values and binds the row
        // collapsed, unchecked and with zero start padding. A mask of 0 uses all three passed
        // values.
        if ((defaultsMask & 4) != 0) {
            isExpanded = false;
        }
        if ((defaultsMask & 8) != 0) {
            isChecked = false;
        }
        if ((defaultsMask & 0x10) != 0) {
            padding = 0;
        }

        // Unlike setData, bind requires non-null country and countryCode.
        Objects.requireNonNull(view);
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // Resets flag, texts and radio state before anything is set, so a reused row shows nothing
        // from its previous data.
        view.clear();
        // Stops any pending or visible progress indicator. The hide still respects the bar's
        // minimum show time.
        view.getViewBinding().progressBar.hideLoading();
        // Only the start padding changes; the other three sides are kept.
        view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        view.setFlag(countryCode);
        view.setCountry(country, countryCode);
        view.setExpanded(isExpanded);
        view.setChecked(isChecked);
        // Country rows show the flag and the group indicator (if expandable) but no ping or star.
        view.setFlagVisiblyStatus(true);
        view.setPingVisiblyStatus(false);
        view.setFavoriteIndicatorVisiblyStatus(false);
        view.setGroupIndicatorVisiblyStatus(true);
    }

    private void setCountryVisibility(final boolean visible) {
        getViewBinding().country
                .setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Visible only when both requested and favoriteIndicatorEnabled; otherwise GONE.
     */
    private final void setFavoriteIndicatorVisiblyStatus(final boolean visible) {
        getViewBinding().favoriteIndicator.setVisibility(
                visible && favoriteIndicatorEnabled ? VISIBLE : GONE);
    }

    private final void setFlag(final String countryCode) {
        LocationsListItemViewBinding localizedContext = getViewBinding();
        localizedContext.flagView.setFlag(countryCode);
    }

    private final void setFlagVisiblyStatus(final boolean visible) {
        getViewBinding().flagView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Visible only when requested and the row is expandable.
     */
    private final void setGroupIndicatorVisiblyStatus(final boolean visible) {
        getViewBinding().groupIndicator.setVisibility(
                visible && expandable ? VISIBLE : GONE);
    }

    private final void setPingVisiblyStatus(final boolean visible) {
        getViewBinding().ping.setVisibility(
                visible ? VISIBLE : GONE);
    }

    private final void setRadioBtnVisibility(final boolean visible) {
        getViewBinding().radioButton.setVisibility(
                visible ? VISIBLE : GONE);
    }

    private final LocationsListItemViewBinding getViewBinding() {
        return (LocationsListItemViewBinding) viewBindingDelegate.getValue(this, delegates[0]);
    }

    /**
     * Texts become empty strings rather than null. The radio icon and checked flag are reset too,
     * while favorite, expanded and processing are left as they were.
     */
    public final void clear() {
        LocationsListItemViewBinding localizedContext = this.getViewBinding();

        localizedContext.flagView.reset();
        localizedContext.country.setText("");
        localizedContext.city.setText("");
        localizedContext.ping.setText("");

        this.setChecked(false);
    }

    public final void setData(final String country, final String countryCode,
                              final String city, final String ip, final int ping,
                              final boolean favorite, final boolean processing, final boolean checked) {
        // ip must be non-null here, though setCity itself accepts null.
        Intrinsics.checkNotNullParameter(ip, "ip");

        clear();
        // City rows use cityLeftPadding as their start padding, so they are indented only after
        // setExpandable(true).
        setPadding(cityLeftPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());

        // Without a country code the flag stays reset and hidden and the country label stays empty
        // from clear. A null country alone also skips setCountry.
        if (countryCode != null) {
            setFlag(countryCode);
        }

        if (countryCode != null && country != null) {
            this.setCountry(country, countryCode);
        }

        setCity(city, ip);
        setPing(ping);
        setFavorite(favorite);
        setChecked(checked);
        setProcessing(processing);
        // The star is shown only if the progress bar is not visible at this moment. Later changes
        // arrive through the progress bar's before-show and after-hide callbacks.
        setFavoriteIndicatorVisiblyStatus(getViewBinding().progressBar.getVisibility() != VISIBLE);
        setFlagVisiblyStatus(countryCode != null);
        setPingVisiblyStatus(true);
        setGroupIndicatorVisiblyStatus(false);
    }

    /**
     * Examples: city and ip both present gives the locations_item_city format filled with both;
     * only a city gives the city; only an ip gives the shortened ip; neither gives an empty line.
     * Blank counts as absent.
     */
    public final void setCity(String city, String ip) {
        Context localizedContext;
        boolean ipIsNullOrBlank = false;
        if (ip == null || StringsKt.isBlank(ip)) {
            ipIsNullOrBlank = true;
        }

        // formatShortId is called only for a non-blank ip.
        String cIP = ipIsNullOrBlank ?
                null  : AppHelpers2.formatShortId(ip);

        if (city != null) {
            localizedContext = getContext();
            Intrinsics.checkNotNullExpressionValue(localizedContext, "context");

            // The city is localized before the blank check below, so that check applies to the
            // localized name.
            city = AppHelpers2.localizedCityName(localizedContext, city);
        }

        LocationsListItemViewBinding localizedContext2 = getViewBinding();

        boolean cityIsNullOrBlank = false;
        if (city == null || StringsKt.isBlank(city)) {
            cityIsNullOrBlank = true;
        }

        boolean cIPIsBlank = (cIP == null || StringsKt.isBlank(cIP));

        if (!cityIsNullOrBlank && !cIPIsBlank) {
            TextView cityTextView = localizedContext2.city;

            String string = getContext().getString(R.string.locations_item_city);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.locations_item_city)");

            String format = String.format(string, Arrays.copyOf(new Object[]{city, cIP}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");

            cityTextView.setText(format);
        } else if (!cityIsNullOrBlank) {
            localizedContext2.city.setText(city);
        } else if (cIP == null || StringsKt.isBlank(cIP)) {
            localizedContext2.city.setText("");
        } else {
            localizedContext2.city.setText(cIP);
        }

        // The divider depends on both the city and country texts, so it is refreshed after a
        // change to either.
        updateCountryLabelVisibility();
    }

    public final void setCountry(final String country, final String code) {
        TextView countryTextView = getViewBinding().country;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        countryTextView.setText(AppHelpers2.localizedCountryName(context, code, country));

        updateCountryLabelVisibility();
    }

    /**
     * The divider is shown only when showCountryForCity is on and both the country and city texts
     * are non-empty. For example, a row from bind has an empty city text, so its divider is GONE.
     */
    public final void updateCountryLabelVisibility() {
        LocationsListItemViewBinding viewBinding = getViewBinding();
        TextView divider = viewBinding.locationDivider;
        CharSequence text = viewBinding.country.getText();
        Intrinsics.checkNotNullExpressionValue(text, "country.text");
        boolean showCountry = text.length() > 0 && showCountryForCity;
        if (showCountry) {
            CharSequence cityText = viewBinding.city.getText();
            Intrinsics.checkNotNullExpressionValue(cityText, "city.text");
            showCountry = cityText.length() > 0;
        }
        divider.setVisibility(showCountry ? VISIBLE : GONE);
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final boolean getExpandable() {
        return this.expandable;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final boolean getFavorite() {
        return this.favorite;
    }

    public final boolean getFavoriteIndicatorEnabled() {
        return this.favoriteIndicatorEnabled;
    }

    public final boolean getProcessing() {
        return this.processing;
    }

    public final boolean getSelectable() {
        return this.selectable;
    }

    public final boolean getShowCountryForCity() {
        return this.showCountryForCity;
    }

    /**
     * Only updates the icon and flag; onCheckedChangedCallback is not invoked.
     */
    public final void setChecked(final boolean isChecked) {
        LocationsListItemViewBinding localizedContext = getViewBinding();
        localizedContext.radioButton.setImageResource(isChecked ?
            R.drawable.ic_radio_button_checked : R.drawable.ic_radio_button_unchecked);

        checked = isChecked;
    }

    public final void setExpandable(final boolean isExpandable) {
        // Example: expandable true gives the dimension's pixel size, false gives 0. This affects
        // setData calls made afterwards, not the current padding.
        cityLeftPadding = isExpandable ? (getContext().getResources()
                .getDimensionPixelSize(
                        R.dimen.location_view_city_left_padding)) : 0;
        expandable = isExpandable;
    }

    public final void setExpanded(final boolean isExpanded) {
        // Expanded shows the expand-more icon and collapsed shows a right chevron; visibility is
        // untouched.
        getViewBinding().groupIndicator.setImageResource(
                isExpanded ? R.drawable.ic_expand_more : R.drawable.ic_chevron_right);
        expanded = isExpanded;
    }

    public final void setFavorite(final boolean isFavorite) {
        // Only the star icon and flag change; visibility stays with
        // setFavoriteIndicatorVisiblyStatus.
        getViewBinding().favoriteIndicator.setImageResource(
                isFavorite ? R.drawable.ic_star_filled : R.drawable.ic_star_border);
        favorite = isFavorite;
    }

    public final void setFavoriteIndicatorEnabled(final boolean enabled) {
        // Disabling hides the star at once; enabling leaves the current visibility until a later
        // update asks for it.
        if (!enabled) {
            setFavoriteIndicatorVisiblyStatus(false);
        }
        favoriteIndicatorEnabled = enabled;
    }

    public final void setOnChangeCheckedStatusCallback(
            final Function1<? super Boolean, Unit> callback) {
        onCheckedChangedCallback = callback;
    }

    public final void setOnChangeExpandedStatusCallback(
            final Function1<? super Boolean, Unit> callback) {
        onExpandedChangedCallback = callback;
    }

    public final void setOnChangeFavoriteStatusCallback(
            final Function1<? super Boolean, Unit> callback) {
        onFavoriteChangedCallback = callback;
    }

    public final void setOnClickCallback(final Function0<Unit> callback) {
        onClickCallback = callback;
    }

    public final void setPing(final int ping) {
        // -1 hides the ping label and leaves its old text. Values of -2 or more are formatted with
        // locations_item_ping, and anything below -2 shows locations_item_ping_na. For example, 45
        // is formatted and -5 gives the n/a string.
        if (ping != -1) {
            TextView pingTextView = getViewBinding().ping;

            String string;
            if (ping >= -2) {
                String ping2 = getContext().getString(R.string.locations_item_ping);
                Intrinsics.checkNotNullExpressionValue(ping2, "context.getString(R.string.locations_item_ping)");
                string = String.format(ping2, Arrays.copyOf(new Object[]{Integer.valueOf(ping)}, 1));
                Intrinsics.checkNotNullExpressionValue(string, "format(this, *args)");
            } else {
                string = getContext().getString(R.string.locations_item_ping_na);
            }

            pingTextView.setText(string);
            setPingVisiblyStatus(true);
        } else {
            setPingVisiblyStatus(false);
        }
    }

    public final void setProcessing(final boolean isProcessing) {
        ContentLoadingProgressBar progressBar = getViewBinding().progressBar;

        if (isProcessing) {
            // Asking for processing again while the bar is not requested posts showRunnable
            // immediately. This skips the showDelayMillis wait and the showStartTime check that
            // showLoading uses.
            if (processing == isProcessing) {
                if (!progressBar.shouldShow) {
                    progressBar.shouldShow = true;
                    if (progressBar.attached) {
                        progressBar.removeCallbacks(progressBar.hideRunnable);
                    }

                    progressBar.post(progressBar.showRunnable);
                }
            } else {
                // Turning on from off goes through showLoading and its delayed show.
                progressBar.showLoading();
            }
        } else {
            if (processing == isProcessing) {
                // Asking for off again goes through hideLoading.
                progressBar.hideLoading();
            } else if (progressBar.shouldShow) {
                progressBar.shouldShow = false;
                if (progressBar.attached) {
                    progressBar.removeCallbacks(progressBar.showRunnable);
                }

                long diff = SystemClock.uptimeMillis() - progressBar.showStartTime;
                // Example: shown at uptime 1000 and turned off at 1300 gives diff 300, so the hide
                // is posted 200 ms later.
                if (progressBar.showStartTime != -1L && diff < progressBar.minShowTimeMillis) {
                    progressBar.postDelayed(progressBar.hideRunnable, progressBar.minShowTimeMillis - diff);
                } else {
                    progressBar.post(progressBar.hideRunnable);
                }
            }
        }

        // Stored last, so the comparisons above see the previous value.
        processing = isProcessing;
    }

    public final void setSelectable(final boolean isSelectable) {
        // The radio button is shown or hidden to match.
        setRadioBtnVisibility(isSelectable);
        selectable = isSelectable;
    }

    public final void setShowCountryForCity(final boolean isShow) {
        // Hides or shows the country label itself. The divider is refreshed only on the next
        // updateCountryLabelVisibility.
        setCountryVisibility(isShow);
        showCountryForCity = isShow;
    }
}
