/*
 * Unwraps a VPN data response by returning getVpnData of its GetVpnResponseData content, through
 * one shared stateless INSTANCE.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.getvpndata.GetVpnResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VpnDataMapper extends Lambda implements Function1 {

    public static final VpnDataMapper INSTANCE = new VpnDataMapper();

    public VpnDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Casting the content first means a null content throws NullPointerException and a
        // mismatched type throws ClassCastException.
        return ((GetVpnResponseData)it.getResponseContent()).getVpnData();
    }
}
