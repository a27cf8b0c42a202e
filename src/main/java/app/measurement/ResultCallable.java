/*
 * Callable that builds a new k9_2 around a w2_2 of the stored server and app id on every call;
 * nothing is cached between calls.
 */
package app.measurement;

import java.util.concurrent.Callable;

import m1.k9_2;

public final class ResultCallable implements Callable {
    public final a3_2 server;
    public final String appId;

    public ResultCallable(a3_2 server, String appId) {
        this.server = server;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return new k9_2(new w2_2(this.server, this.appId));
    }
}
