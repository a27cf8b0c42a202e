/*
 * Binder interface identified by a fixed descriptor string. Stub.asInterface turns an IBinder into
 * an IObjectWrapper: it returns the local object when that object already implements the
 * interface, and otherwise wraps the binder in an IObjectWrapperProxy.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import ipc.RemoteStub;

public interface IObjectWrapper extends IInterface {
    public static abstract class Stub extends RemoteStub implements IObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @NonNull
        public static IObjectWrapper asInterface(@NonNull IBinder iBinder) {
            // A null binder yields null.
            if (iBinder == null) {
                return null;
            }
            // This descriptor has to match the one given in the Stub constructor and in
            // IObjectWrapperProxy for the local lookup to succeed.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new IObjectWrapperProxy(iBinder);
        }
    }
}
