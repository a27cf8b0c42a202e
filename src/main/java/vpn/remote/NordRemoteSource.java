/*
 * Remote data source that only stores the VpnApi passed to its constructor.
 */
package vpn.remote;

import app.data.remote.BaseRemoteDataSource;

public final class NordRemoteSource extends BaseRemoteDataSource {

    public final VpnApi api;

    public NordRemoteSource(VpnApi api) {
        this.api = api;
    }

}
