package app.util;

import android.content.res.Resources;

/**
 * Unit conversion for sizes set from code.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Converts dp to whole pixels with the display density, e.g. 60dp at density 2 gives 120.
     */
    public static int dp(int value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density);
    }
}
