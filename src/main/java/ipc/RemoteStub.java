/*
 * Server side of a Binder interface. The constructor registers this object as the local interface
 * for the descriptor. For user call codes, onTransact checks the caller's interface token and then
 * hands the call to handleTransact, which subclasses override; here it returns false.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

  public RemoteStub(String descriptor) {
    super();
    this.attachInterface(this, descriptor);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // System transactions above the user range go to Binder first
    if (code > LAST_CALL_TRANSACTION) {
      // Codes that Binder itself handles return true without reaching handleTransact, and any
      // others fall through.
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // enforceInterface throws SecurityException when the token written by the caller, as
      // obtainRequest does, does not match this descriptor.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return handleTransact(code, data, reply, flags);
  }

  public boolean handleTransact(int code, Parcel data, Parcel reply, int flags) {
    return false;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }
}
