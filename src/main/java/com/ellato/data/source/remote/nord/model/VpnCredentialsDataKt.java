/*
 * Converts nord VPN credentials into a ConnectionInfo, carrying id, creation and update times,
 * username and password across in that order.
 */
package com.ellato.data.source.remote.nord.model;

import kotlin.jvm.internal.Intrinsics;

import vpn.api.ConnectionInfo;

public final class VpnCredentialsDataKt {
    public static final ConnectionInfo asVpnCredentialsEntity(VpnCredentialsData vpnCredentialsData) {
        Intrinsics.checkNotNullParameter(vpnCredentialsData, "<this>");
        return new ConnectionInfo(vpnCredentialsData.getId(), vpnCredentialsData.getCreatedAt(), vpnCredentialsData.getUpdatedAt(), vpnCredentialsData.getUsername(), vpnCredentialsData.getPassword());
    }
}
