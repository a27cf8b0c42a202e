/*
 * Maps an IKEv2 connection status to a localized label from the SDK's string resources. The static
 * describe takes its context as an argument rather than using the outer class's field, so it needs
 * no instance. Five statuses have labels, and any other enum value throws
 * IllegalArgumentException.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import ikev2.network.sdk.R;
import ikev2.network.sdk.entities.IKEv2ConnectionStatus;

public final class VpnStatusFormatter {
    public final Context context;

    public VpnStatusFormatter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public static final class StatusText {

        /**
         * A null context is rejected by the first check, and a null status throws
         * NullPointerException at the switch, since switching on an enum dereferences it.
         */
        public static String describe(Context context, IKEv2ConnectionStatus iKEv2ConnectionStatus) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string;
            switch (iKEv2ConnectionStatus) {
                case CONNECTED:
                    string = context.getString(R.string.status_connected);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.status_connected)");
                    break;
                case NO_NETWORK:
                    string = context.getString(R.string.status_no_network);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.status_no_network)");
                    break;
                case CONNECTING:
                    string = context.getString(R.string.status_connecting);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.status_connecting)");
                    break;
                case UNAUTHORIZED:
                    string = context.getString(R.string.status_unauthorized);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.status_unauthorized)");
                    break;
                case DISCONNECTED:
                    string = context.getString(R.string.status_disconnected);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.status_disconnected)");
                    break;
                // Reached by any status value outside the five handled cases.
                default:
                    throw new IllegalArgumentException("Invalid VPN Connection status");
            }

            return string;
        }
    }
}
