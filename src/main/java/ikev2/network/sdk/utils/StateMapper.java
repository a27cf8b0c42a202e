/*
 * Translates integer connection state codes into IKEv2ConnectionStatus values: code 1 maps
 * straight to CONNECTED, and any other code is looked up in three fixed lists that are checked in
 * order.
 */
package ikev2.network.sdk.utils;

import b8.Lists;

import ikev2.network.sdk.entities.IKEv2ConnectionStatus;

import java.util.List;

/**
 * Maps integer connection states into `IKEv2ConnectionStatus`
 */
public final class StateMapper {
    private static final int STATE_CHILD_SA_UP              = 1;
    private static final int STATE_CHILD_SA_DOWN            = 2;
    private static final int STATE_AUTH_ERROR               = 3;
    private static final int STATE_PEER_AUTH_ERROR          = 4;
    private static final int STATE_LOOKUP_ERROR             = 5;
    private static final int STATE_UNREACHABLE_ERROR        = 6;
    private static final int STATE_CERTIFICATE_UNAVAILABLE  = 7;
    private static final int STATE_GENERIC_ERROR            = 8;

    public static final StateMapper INSTANCE = new StateMapper();

    /**
     * Each code from 2 to 8 appears in exactly one of these lists, so the order of checks in
     * mapState does not change the result.
     */
    private static final List<Integer> disconnectedStatuses = Lists.listOf(STATE_CHILD_SA_DOWN);

    private static final List<Integer> noNetworkStatuses = Lists.listOf(
            STATE_GENERIC_ERROR,
            STATE_LOOKUP_ERROR,
            STATE_UNREACHABLE_ERROR
    );

    private static final List<Integer> unauthorizedStatuses = Lists.listOf(
            STATE_AUTH_ERROR,
            STATE_PEER_AUTH_ERROR,
            STATE_CERTIFICATE_UNAVAILABLE
    );

    private StateMapper() {

    }

    /**
     * Example: 5 is in noNetworkStatuses and gives NO_NETWORK, 7 gives UNAUTHORIZED, and 2 gives
     * DISCONNECTED.
     */
    public final IKEv2ConnectionStatus mapState(int state) {
        if (state == STATE_CHILD_SA_UP) {
            return IKEv2ConnectionStatus.CONNECTED;
        } else {
            if (noNetworkStatuses.contains(state)) {
                return IKEv2ConnectionStatus.NO_NETWORK;
            } else if (unauthorizedStatuses.contains(state)) {
                return IKEv2ConnectionStatus.UNAUTHORIZED;
            } else if (disconnectedStatuses.contains(state)) {
                return IKEv2ConnectionStatus.DISCONNECTED;
            }

            // Codes outside 1 to 8, such as 0 or 9, reach here and throw instead of returning a
            // default status.
            throw new IllegalArgumentException("Unknown status");
        }
    }
}
