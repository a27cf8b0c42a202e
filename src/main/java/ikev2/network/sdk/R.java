package ikev2.network.sdk;

/**
 * The SDK's resources. They are compiled into the app's package (res/values/ikev2_sdk.xml), so each
 * id here is the app's id of the same name.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static int notification_title_template = com.ellato.R.string.notification_title_template;
        public static int notification_disconnect_label = com.ellato.R.string.notification_disconnect_label;
        public static int status_connected = com.ellato.R.string.status_connected;
        public static int status_connecting = com.ellato.R.string.status_connecting;
        public static int status_disconnected = com.ellato.R.string.status_disconnected;
        public static int status_no_network = com.ellato.R.string.status_no_network;
        public static int status_unauthorized = com.ellato.R.string.status_unauthorized;

        private string() {
        }
    }
}
