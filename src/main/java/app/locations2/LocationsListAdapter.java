/*
 * Feeds a RecyclerView with location rows held by a LocationsListDiffer: each row is a loading,
 * country, server, group header or error item, which maps to a view type and then to one of four
 * holder classes. The constructor fixes the display flags and user callbacks, and
 * onCreateViewHolder hands them to each ServerViewHolder. Every full bind attaches fresh small
 * listener objects that capture the holder and the bound entity, and these forward view events to
 * those callbacks. Partial updates arrive as Bundle payloads whose keys name the changed field,
 * and item count, view type and binding all read the differ's current list.
 */
package app.locations2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.servers2.CountryEntity;
import app.servers2.ListItem;
import app.servers2.ServerEntity;

import com.ellato.databinding.LocationsListPlaceholderBinding;
import com.ellato.ui.view.LocationsListItemView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Flags and callbacks are final and set once in the constructor, and every holder created later
 * receives these same references.
 */
public final class LocationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every ServerViewHolder, but server rows in the FAVORITES list are still shown as
     * not expandable.
     */
    public final boolean expandableEnabled;
    /**
     * Applied only once, when a ServerViewHolder is created.
     */
    public final boolean selectableEnabled;
    /**
     * Applied to each new list item view in onCreateViewHolder.
     */
    public final boolean favoriteIndicatorEnabled;
    public final Function1<ServerEntity, Unit> serverClickCallback;
    public final Function1<String, Unit> countryClickCallback;
    /**
     * Receives a country row's list type plus its code when the row is expanded, or null when it
     * is collapsed.
     */
    public final Function2<ListItem.ListType, String, Unit> expandCallback;
    /**
     * Invoked by the error row's try-again action.
     */
    public final Function0<Unit> reloadCallback;
    /**
     * Receives a server's ip, not the entity, together with the new favorite state.
     */
    public final Function2<String, Boolean, Unit> favoriteChangeStatusCallback;
    public final Function2<String, Boolean, Unit> countryCheckedChangedStatusCallback;
    /**
     * Receives the whole ServerEntity, whereas the country-checked callback receives only a code.
     */
    public final Function2<ServerEntity, Boolean, Unit> serverCheckedChangedStatusCallback;
    /**
     * Owns the current list and is created last, since it is given this adapter.
     */
    public final LocationsListDiffer differ;

    public LocationsListAdapter() {
        // The mask 1023 sets all ten bits (1 + 2 + ... + 512), so every passed value is replaced:
        // expandable and the favorite indicator are on, selectable is off, and each callback
        // becomes its shared INSTANCE object.
        this(false, false, false, null, null, null, null, null, null, null, 1023);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public LocationsListAdapter(boolean expandableEnabled, boolean selectableEnabled, boolean favoriteIndicatorEnabled, Function1 serverClickCallback, Function1 countryClickCallback, Function2 expandCallback, Function0 reloadCallback, Function2 favoriteChangeStatusCallback, Function2 countryCheckedChangedStatusCallback, Function2 serverCheckedChangedStatusCallback, int defaultsMask) {
        // The defaults are not all false: bits 1 and 4 turn their flags on while bit 2 turns
        // selection off. Example: mask 6 gives selectable false and favorite indicator true, and
        // keeps every other argument.
        if ((defaultsMask & 1) != 0) {
            expandableEnabled = true;
        }
        if ((defaultsMask & 2) != 0) {
            selectableEnabled = false;
        }
        if ((defaultsMask & 4) != 0) {
            favoriteIndicatorEnabled = true;
        }
        if ((defaultsMask & 8) != 0) {
            serverClickCallback = NoOpServerCallback.INSTANCE;
        }
        if ((defaultsMask & 16) != 0) {
            countryClickCallback = NoOpStringCallback.INSTANCE;
        }
        if ((defaultsMask & 32) != 0) {
            expandCallback = NoOpListTypeCallback.INSTANCE;
        }
        if ((defaultsMask & 64) != 0) {
            reloadCallback = NoOpUnitCallback.INSTANCE;
        }
        if ((defaultsMask & 128) != 0) {
            favoriteChangeStatusCallback = NoOpStringBooleanCallback.INSTANCE;
        }
        if ((defaultsMask & 256) != 0) {
            countryCheckedChangedStatusCallback = EmptyCountryCheckedCallback.INSTANCE;
        }
        if ((defaultsMask & 512) != 0) {
            serverCheckedChangedStatusCallback = EmptyServerCheckedCallback.INSTANCE;
        }
        // These checks run after defaults are applied, so a null callback is accepted only where
        // its bit is set; otherwise construction throws.
        Intrinsics.checkNotNullParameter(serverClickCallback, "serverClickCallback");
        Intrinsics.checkNotNullParameter(countryClickCallback, "countryClickCallback");
        Intrinsics.checkNotNullParameter(expandCallback, "expandCallback");
        Intrinsics.checkNotNullParameter(reloadCallback, "reloadCallback");
        Intrinsics.checkNotNullParameter(favoriteChangeStatusCallback, "favoriteChangeStatusCallback");
        Intrinsics.checkNotNullParameter(countryCheckedChangedStatusCallback, "countryCheckedChangedStatusCallback");
        Intrinsics.checkNotNullParameter(serverCheckedChangedStatusCallback, "serverCheckedChangedStatusCallback");
        this.expandableEnabled = expandableEnabled;
        this.selectableEnabled = selectableEnabled;
        this.favoriteIndicatorEnabled = favoriteIndicatorEnabled;
        this.serverClickCallback = serverClickCallback;
        this.countryClickCallback = countryClickCallback;
        this.expandCallback = expandCallback;
        this.reloadCallback = reloadCallback;
        this.favoriteChangeStatusCallback = favoriteChangeStatusCallback;
        this.countryCheckedChangedStatusCallback = countryCheckedChangedStatusCallback;
        this.serverCheckedChangedStatusCallback = serverCheckedChangedStatusCallback;
        this.differ = new LocationsListDiffer(this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Counts every row, including loading, header and error rows.
        return this.differ.getCurrentList().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The position must lie inside the current list or get throws, unlike the bind methods,
        // which use getOrNull.
        LocationListItem item = this.differ.getCurrentList().get(position);
        // Loading is matched by equality with its singleton and the other rows by type. The
        // numbers 1 to 5 must match the cases in onCreateViewHolder, where 2 and 3 both fall to
        // the default branch.
        if (Intrinsics.areEqual(item, LocationListItem.Loading.INSTANCE)) {
            return 1;
        }
        if (item instanceof LocationListItem.CountryItem) {
            return 2;
        }
        if (item instanceof LocationListItem.ServerItem) {
            return 3;
        }
        if (item instanceof LocationListItem.GroupHeaderItem) {
            return 4;
        }
        if (item instanceof LocationListItem.ErrorItem) {
            return 5;
        }
        // Any other item subtype fails here instead of receiving a view type.
        throw new NoWhenBranchMatchedException();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<LocationListItem> currentList = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "differ.currentList");
        // getOrNull yields null for a position outside the current list, and then nothing is
        // bound.
        LocationListItem locationListItem = (LocationListItem) CollectionsKt.getOrNull(currentList, position);
        // Placeholder rows carry no data to bind.
        if (locationListItem != null && !(holder instanceof PlaceholderViewHolder)) {
            if (holder instanceof LoadingViewHolder) {
                // A header holder ignores any item that is not a group header.
                if (locationListItem instanceof LocationListItem.GroupHeaderItem) {
                    ((LoadingViewHolder) holder).headerView.setListType(((LocationListItem.GroupHeaderItem) locationListItem).listType);
                }
            } else if (holder instanceof ServerViewHolder) {
                ServerViewHolder serverViewHolder = (ServerViewHolder) holder;
                ListItem.ListType favorites = ListItem.ListType.FAVORITES;
                // The loading item is skipped, so only server and country items reach the view.
                if (!Intrinsics.areEqual(locationListItem, LocationListItem.Loading.INSTANCE)) {
                    if (locationListItem instanceof LocationListItem.ServerItem) {
                        LocationListItem.ServerItem serverItem = (LocationListItem.ServerItem) locationListItem;
                        ServerEntity server = serverItem.serverEntity;
                        // Example: with expandable holders, a server in FAVORITES gets
                        // setExpandable(false) and setShowCountryForCity(true), while any other
                        // list type gets true and false. With expandable holders off, a server
                        // always gets false and true.
                        serverViewHolder.serverView.setExpandable(serverViewHolder.expandable && serverItem.listType != favorites);
                        serverViewHolder.serverView.setShowCountryForCity(!serverViewHolder.expandable || serverItem.listType == favorites);
                        serverViewHolder.serverView.setData(server.country, server.countryCode, server.city, server.ip, serverItem.ping, server.isFavorite, serverItem.processing, server.isAutoConnect);
                        // Each bind builds new listeners that capture this holder and the server
                        // being bound.
                        serverViewHolder.serverView.setOnClickCallback(new ServerClickAction(serverViewHolder, server));
                        serverViewHolder.serverView.setOnChangeFavoriteStatusCallback(new ServerFavoriteChangeListener(serverViewHolder, server));
                        serverViewHolder.serverView.setOnChangeCheckedStatusCallback(new ServerCheckedChangeListener(serverViewHolder, server));
                    } else if (locationListItem instanceof LocationListItem.CountryItem) {
                        CountryEntity country = ((LocationListItem.CountryItem) locationListItem).countryEntity;
                        // Mask 16 leaves the fifth bind argument at its default value.
                        LocationsListItemView.bind(serverViewHolder.serverView, country.country, country.countryCode, country.selected, country.isContainAutoConnect, 0, 16);
                        // A country row gets click, expand and checked listeners but no favorite
                        // listener; the same holder type serves both kinds of row.
                        serverViewHolder.serverView.setOnClickCallback(new CountryClickAction(serverViewHolder, country));
                        // The list item itself is passed because the listener reads the list type
                        // from it when the event fires.
                        serverViewHolder.serverView.setOnChangeExpandedStatusCallback(new CountryExpandListener(serverViewHolder, locationListItem, country));
                        serverViewHolder.serverView.setOnChangeCheckedStatusCallback(new CountryCheckedChangeListener(serverViewHolder, country));
                    }
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the first payload is examined, and a payload that is not a Bundle gets no partial
        // update.
        if (!payloads.isEmpty()) {
            Object obj = payloads.get(0);
            if (obj instanceof Bundle) {
                Bundle bundle = (Bundle) obj;
                // Empty bundles and non-server holders skip straight to the base call at the end.
                if (bundle.size() > 0 && (holder instanceof ServerViewHolder)) {
                    List<LocationListItem> currentList = this.differ.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "differ.currentList");
                    LocationListItem locationListItem = (LocationListItem) CollectionsKt.getOrNull(currentList, position);
                    if (locationListItem != null) {
                        LocationsListItemView locationsListItemView = ((ServerViewHolder) holder).serverView;
                        if (!Intrinsics.areEqual(locationListItem, LocationListItem.Loading.INSTANCE)) {
                            if (locationListItem instanceof LocationListItem.CountryItem) {
                                // Each key updates one view property, and keys not named below are
                                // ignored. Example: a bundle holding COUNTRY_SELECTED_BOOL=true
                                // and SERVER_PING_INT only calls setExpanded(true) on a country
                                // row.
                                Iterable<String> keys = bundle.keySet();
                                Intrinsics.checkNotNullExpressionValue(keys, "payload.keySet()");
                                for (String key : keys) {
                                    if (Intrinsics.areEqual(key, "COUNTRY_SELECTED_BOOL")) {
                                        // The selected flag drives the expanded state, and the
                                        // auto-connect flag drives the checked state.
                                        locationsListItemView.setExpanded(bundle.getBoolean(key));
                                    } else if (Intrinsics.areEqual(key, "COUNTRY_CONTAINS_AUTO_CONNECT_BOOL")) {
                                        locationsListItemView.setChecked(bundle.getBoolean(key));
                                    }
                                }
                            } else if (locationListItem instanceof LocationListItem.ServerItem) {
                                Iterable<String> keys2 = bundle.keySet();
                                Intrinsics.checkNotNullExpressionValue(keys2, "payload.keySet()");
                                for (String key2 : keys2) {
                                    // Guards the string switch, which would throw on a null key.
                                    if (key2 != null) {
                                        switch (key2) {
                                            case "SERVER_PROCESSING_BOOL":
                                                locationsListItemView.setProcessing(bundle.getBoolean(key2));
                                                break;
                                            case "SERVER_FAVORITE_BOOL":
                                                locationsListItemView.setFavorite(bundle.getBoolean(key2));
                                                break;
                                            case "SERVER_CITY_STR":
                                                // The city update also needs the ip, which comes
                                                // from the current item rather than from the bundle.
                                                locationsListItemView.setCity(bundle.getString(key2), ((LocationListItem.ServerItem) locationListItem).serverEntity.ip);
                                                break;
                                            case "SERVER_PING_INT":
                                                locationsListItemView.setPing(bundle.getInt(key2));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The base implementation forwards to the two-argument onBindViewHolder, so a full bind
        // also runs after any partial update.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View types come from getItemViewType: loading (1) gets a placeholder, group header (4)
        // gets a LoadingViewHolder, error (5) gets a retry row, and country and server (2 and 3)
        // share the default branch.
        switch (viewType) {
            case 1: {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                LocationsListPlaceholderBinding locationsListPlaceholderBinding = LocationsListPlaceholderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(locationsListPlaceholderBinding, "inflate(\n               \u2026, false\n                )");
                return new PlaceholderViewHolder(locationsListPlaceholderBinding);
            }
            case 4: {
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                return new LoadingViewHolder(new LocationsGroupHeaderView(context));
            }
            case 5: {
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                return new RetryViewHolder(new LocationsErrorView(context), this.reloadCallback);
            }
            default: {
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                LocationsListItemView locationsListItemView = new LocationsListItemView(context, null);
                // The favorite indicator setting is fixed per view at creation, not per bind.
                locationsListItemView.setFavoriteIndicatorEnabled(this.favoriteIndicatorEnabled);
                return new ServerViewHolder(locationsListItemView, this.expandableEnabled, this.selectableEnabled, this.serverClickCallback, this.countryClickCallback, this.expandCallback, this.favoriteChangeStatusCallback, this.countryCheckedChangedStatusCallback, this.serverCheckedChangedStatusCallback);
            }
        }
    }

    public final void submitList(List<? extends LocationListItem> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        // New rows reach the adapter through the differ, which receives the list as passed.
        this.differ.submitList((List<LocationListItem>) newList);
    }

    /**
     * Holds a row with no bound data; onBindViewHolder skips it.
     */
    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(LocationsListPlaceholderBinding binding) {
            super(binding.getRoot());
        }
    }

    public static final class RetryViewHolder extends RecyclerView.ViewHolder {
        public final Function0<Unit> reloadCallback;

        public RetryViewHolder(LocationsErrorView errorView, Function0<Unit> reloadCallback) {
            super(errorView);
            Intrinsics.checkNotNullParameter(reloadCallback, "reloadCallback");
            this.reloadCallback = reloadCallback;
            // The try-again action is wired once at creation, since the reload callback does not
            // depend on the bound row.
            errorView.setTryAgainCallback(() -> {
                RetryViewHolder.this.reloadCallback.invoke();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Wraps a group header view, and binding sets only its list type.
     */
    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public final LocationsGroupHeaderView headerView;

        public LoadingViewHolder(LocationsGroupHeaderView headerView) {
            super(headerView);
            this.headerView = headerView;
        }
    }

    /**
     * Serves both country and server rows, and stores the adapter's callbacks so the per-bind
     * listener objects can reach them through the holder.
     */
    public static final class ServerViewHolder extends RecyclerView.ViewHolder {
        public final LocationsListItemView serverView;
        /**
         * Kept so each server bind can work out whether that row is expandable.
         */
        public final boolean expandable;
        public final Function1<ServerEntity, Unit> serverClickCallback;
        public final Function1<String, Unit> countryClickCallback;
        public final Function2<ListItem.ListType, String, Unit> expandCallback;
        public final Function2<String, Boolean, Unit> favoriteChangeStatusCallback;
        public final Function2<String, Boolean, Unit> countryCheckedChangedStatusCallback;
        public final Function2<ServerEntity, Boolean, Unit> serverCheckedChangedStatusCallback;

        public ServerViewHolder(LocationsListItemView serverView, boolean expandable, boolean selectable, Function1<? super ServerEntity, Unit> serverClickCallback, Function1<? super String, Unit> countryClickCallback, Function2<? super ListItem.ListType, ? super String, Unit> expandCallback, Function2<? super String, ? super Boolean, Unit> favoriteChangeStatusCallback, Function2<? super String, ? super Boolean, Unit> countryCheckedChangedStatusCallback, Function2<? super ServerEntity, ? super Boolean, Unit> serverCheckedChangedStatusCallback) {
            super(serverView);
            Intrinsics.checkNotNullParameter(serverClickCallback, "serverClickCallback");
            Intrinsics.checkNotNullParameter(countryClickCallback, "countryClickCallback");
            Intrinsics.checkNotNullParameter(expandCallback, "expandCallback");
            Intrinsics.checkNotNullParameter(favoriteChangeStatusCallback, "favoriteChangeStatusCallback");
            Intrinsics.checkNotNullParameter(countryCheckedChangedStatusCallback, "countryCheckedChangedStatusCallback");
            Intrinsics.checkNotNullParameter(serverCheckedChangedStatusCallback, "serverCheckedChangedStatusCallback");
            this.serverView = serverView;
            this.expandable = expandable;
            // The casts narrow the wildcard parameter types to the field types.
            this.serverClickCallback = (Function1<ServerEntity, Unit>) serverClickCallback;
            this.countryClickCallback = (Function1<String, Unit>) countryClickCallback;
            this.expandCallback = (Function2<ListItem.ListType, String, Unit>) expandCallback;
            this.favoriteChangeStatusCallback = (Function2<String, Boolean, Unit>) favoriteChangeStatusCallback;
            this.countryCheckedChangedStatusCallback = (Function2<String, Boolean, Unit>) countryCheckedChangedStatusCallback;
            this.serverCheckedChangedStatusCallback = (Function2<ServerEntity, Boolean, Unit>) serverCheckedChangedStatusCallback;
            // These set the view's initial state; server binds later override expandability row by
            // row.
            serverView.setExpandable(expandable);
            serverView.setSelectable(selectable);
        }
    }
}
