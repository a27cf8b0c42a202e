package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.getvpndata.GetVpnResponseData;

import v8.l_2;
import w8.j_2;

/**
 * Shared instance that maps a vpnData reply to its vpnData field.
 */
public final class VpnDataMapper extends j_2 implements l_2 {

    public static final VpnDataMapper INSTANCE = new VpnDataMapper();

    public VpnDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Any other payload type throws ClassCastException here.
        return ((GetVpnResponseData)it.getResponseContent()).getVpnData();
    }
}
