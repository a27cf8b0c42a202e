/*
 * Wraps a remote IBinder as an IObjectWrapper under the same descriptor that Stub uses. It adds no
 * methods of its own.
 */
package app.dynamic;

import android.os.IBinder;

import ipc.RemoteProxy;

public final class IObjectWrapperProxy extends RemoteProxy implements IObjectWrapper {
    public IObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
