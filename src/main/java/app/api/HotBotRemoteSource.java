/*
 * Extends BaseRemoteDataSource and exposes the given HotBotApi as the public final field api.
 */
package app.api;

import app.data.remote.BaseRemoteDataSource;

public final class HotBotRemoteSource extends BaseRemoteDataSource {
    public final HotBotApi api;

    public HotBotRemoteSource(HotBotApi api) {
        this.api = api;
    }
}
