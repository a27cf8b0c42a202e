/*
 * Captures a service and eight arguments at construction, and when run forwards them to service.s
 * in the order the constructor takes them.
 */
package app.measurement;

import android.os.Bundle;

public final class PostRunnable implements Runnable {
    public final h4_2 service;
    public final String sessionId;
    public final String configKey;
    public final long startTime;
    public final Bundle params;
    public final boolean off;
    public final boolean onDesktop;
    public final boolean physical;
    public final String configValue;

    public PostRunnable(h4_2 service, String sessionId, String configKey, long startTime, Bundle params, boolean off, boolean onDesktop, boolean physical, String configValue) {
        this.service = service;
        this.sessionId = sessionId;
        this.configKey = configKey;
        this.startTime = startTime;
        this.params = params;
        this.off = off;
        this.onDesktop = onDesktop;
        this.physical = physical;
        this.configValue = configValue;
    }

    @Override
    public final void run() {
        h4_2 service = this.service;
        // params is stored by reference and not copied, so any change made to the Bundle before
        // run() executes is visible to s.
        service.s(this.sessionId, this.configKey, this.startTime, this.params, this.off, this.onDesktop, this.physical, this.configValue);
    }
}
