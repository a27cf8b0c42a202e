package app.vpn;

import com.ellato.R;

/**
 * Преобразование статуса подключения в строковый ресурс, цвет и имя.
 * Чистые функции. Не содержат состояния.
 * Коды статуса: 1 — отключено, 2 — подключено, 3 — подключение, 4 — пауза.
 */
public final class VpnStatusKt {

    /**
     * Any code outside 1–4 reaches the throw null below and fails with NullPointerException.
     */
    public static int statusText(int status) {
        //noinspection EnhancedSwitchMigration
        switch (status) {
            case 2:
                return R.string.home_status_connected;
            case 3:
                return R.string.home_status_connecting;
            case 1:
                return R.string.home_status_disconnected;
            case 4:
                return R.string.home_status_paused;
        }
        throw null;
    }

    /**
     * Цвет текста статуса на UI.
     */
    public static int statusColor(int status) {
        //noinspection EnhancedSwitchMigration
        switch (status) {
            // Only the connected state gets its own color; connecting, disconnected and paused
            // share one.
            case 2:
                return R.color.home_status_connected;
            case 3:
            case 1:
            case 4:
                return R.color.home_status_disconnected;
        }
        throw null;
    }

    /**
     * Строковое имя статуса.
     */
    public static String statusName(int status) {
        // Unlike statusText and statusColor, an unknown code does not throw here but yields the
        // literal string "null".
        return status == 1 ? "DISCONNECTED"
                : status == 2 ? "CONNECTED"
                : status == 3 ? "CONNECTING"
                : status == 4 ? "PAUSED"
                : "null";
    }
}
