/*
 * z0.b_2 subclass that tells the base class how to bind to a remote measurement service: x()
 * supplies the start action, w() the interface descriptor, e() a fixed int, and o() converts the
 * returned binder.
 */
package app.measurement;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class MeasurementServiceClient extends z0.b_2 {
    public MeasurementServiceClient(Context context, Looper looper, z0.b_2.a_2 connectionCallbacks, z0.b_2.b_3 failedListener) {
        super(context, looper, z0.g_2.a(context), w0.f.b, 93, connectionCallbacks, failedListener, null);
    }

    @Override // z0.b_2
    @NonNull
    public final String w() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override // z0.b_2
    @NonNull
    public final String x() {
        return "com.google.android.gms.measurement.START";
    }

    @Override // z0.b_2
    public final int e() {
        return 12451000;
    }

    @Override // z0.b_2
    public final IInterface o(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // The descriptor must match w(). When the binder lives in the same process and returns a
        // t1_2, that object is used directly; otherwise the binder is wrapped in a new r1_2.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof t1_2) {
            return (t1_2) queryLocalInterface;
        }
        return new r1_2(iBinder);
    }
}
