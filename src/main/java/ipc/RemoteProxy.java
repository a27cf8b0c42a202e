/*
 * Client side of a Binder interface. obtainRequest returns a Parcel that already starts with the
 * interface token for the descriptor, and the caller writes its arguments after it. transact then
 * sends the request, recycles it, and hands back the reply, which the caller must read and
 * recycle.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

  public final IBinder binder;

  public final String descriptor;

  public final Parcel transact(final int code, final Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      // readException rethrows any exception that the remote side wrote at the start of the reply.
      reply.readException();
    } catch (RuntimeException e) {
      // On a RuntimeException the reply is recycled before rethrowing, and the finally block
      // recycles the request every time, so callers must not reuse it after transact.
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }

  public final Parcel obtainRequest() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  public RemoteProxy(final IBinder remote, final String descriptor) {
    binder = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
