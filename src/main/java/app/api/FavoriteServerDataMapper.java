/*
 * Flattens a favorites response, a list of named groups each holding VPN entries, into one list of
 * server records. Every entry is converted with its own group's name and identifier, so the result
 * keeps group order and then entry order within each group.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.favorite.FavoriteResponseData;
import com.ellato.data.source.remote.hotbot.model.favorite.FavouriteVPNData;
import com.ellato.data.source.remote.hotbot.model.favorite.VpnData;
import com.ellato.data.source.remote.hotbot.model.favorite.VpnDataKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FavoriteServerDataMapper extends Lambda implements Function1 {

    public static final FavoriteServerDataMapper INSTANCE = new FavoriteServerDataMapper();

    public FavoriteServerDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData response = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(response, "response");
        final ArrayList<Object> list = new ArrayList<Object>();
        final Iterator<FavouriteVPNData> iterator = ((FavoriteResponseData)response.getResponseContent())
                .getList().iterator();
        while (iterator.hasNext()) {
            final FavouriteVPNData next = iterator.next();
            // Example: group A with two entries and group B with three give five records, the
            // first two tagged with A's name and identifier; a group with no entries adds nothing.
            for (final VpnData item : next.getVpns()) {
                list.add(VpnDataKt.asServerDBData(item,
                        next.getName(), next.getIdentifier(), false));
            }
        }
        return CollectionsKt.toList(list);
    }
}
