/*
 * Serves two roles. As a measurement Reader it reports the app container's pack count as an int,
 * and as a ModuleServiceConverter it turns an IBinder into an AssetModuleService.
 */
package app.common;

import android.os.IBinder;
import android.os.IInterface;

import app.container.AppContainer;
import app.measurement.Reader;
import app.measurement.ReaderRegistry;
import app.measurement.Readers;
import app.provider.AssetModuleService;
import app.provider.AssetModuleServiceProxy;
import app.provider.ModuleServiceConverter;
import app.provider.ProtocolConstants;

public final class AssetPackServiceBinder implements ModuleServiceConverter, Reader {
    public static final AssetPackServiceBinder INSTANCE = new AssetPackServiceBinder();
    public static final AssetPackServiceBinder ALT_INSTANCE = new AssetPackServiceBinder();

    @Override
    public Object read() {
        ReaderRegistry registry = Readers.REGISTRY;
        return (int) AppContainer.instance.get().packCount();
    }

    @Override
    public Object toAssetModuleService(IBinder iBinder) {
        int protocolValue = ProtocolConstants.VALUE;
        AssetModuleService assetModuleService = null;
        if (iBinder != null) {
            IInterface queryLocalInterface =
                    iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
            assetModuleService = queryLocalInterface instanceof AssetModuleService ? (AssetModuleService) queryLocalInterface : new AssetModuleServiceProxy(iBinder);
        }
        return assetModuleService;
    }
}
