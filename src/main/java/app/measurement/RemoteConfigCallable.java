/*
 * Callable that, on every call, builds a new k9_2 carrying the string "internal.remoteConfig" and
 * a v0.v_2 created over the stored server and app id.
 */
package app.measurement;

import java.util.concurrent.Callable;

import m1.k9_2;

public final class RemoteConfigCallable implements Callable {
    public final a3_2 server;
    public final String appId;

    public RemoteConfigCallable(a3_2 server, String appId) {
        this.server = server;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return new k9_2("internal.remoteConfig", new v0.v_2(this.server, this.appId));
    }
}
