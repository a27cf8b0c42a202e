/*
 * Builds one Bundle per module name and hands the list, downloader.a, the flags from q_2.a() and a
 * k_2 wrapping the downloader and callback to the V method of the downloader's service object.
 */
package app.common;

import android.os.Bundle;
import android.os.RemoteException;

import app.common.k_2;
import app.common.q_2;

import java.util.ArrayList;
import java.util.List;

public final class CancelDownloadsTask extends f3.g_2 {
    /**
     * Holds the constructor's last argument; the first callback goes only to the superclass.
     */
    public final k3.l_2 callback;
    public final List moduleNames;
    public final q_2 downloader;

    public CancelDownloadsTask(q_2 downloader, k3.l_2 callback, List moduleNames, k3.l_2 callback2) {
        super(callback);
        this.downloader = downloader;
        this.moduleNames = moduleNames;
        this.callback = callback2;
    }

    @Override
    public final void a() {
        // Each name goes under key "module_name" in list order; an empty list gives an empty
        // bundle list.
        ArrayList bundles = new ArrayList(this.moduleNames.size());
        for (String moduleName : (List<String>) this.moduleNames) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", moduleName);
            bundles.add(bundle);
        }
        try {
            q_2 downloader = this.downloader;
            f3.d0_2 downloadService = (f3.d0_2) downloader.d.n;
            String appId = downloader.a;
            Bundle defaultFlags = q_2.a();
            k3.l_2 callback = this.callback;
            downloadService.V(appId, bundles, defaultFlags, new k_2(downloader, callback));
        } catch (RemoteException e) {
            // A RemoteException is passed to q_2.g.c with the module names and not rethrown, so
            // a() returns normally.
            q_2.g.c(e, "cancelDownloads(%s)", this.moduleNames);
        }
    }
}
