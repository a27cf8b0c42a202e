/*
 * Serves two roles: a() returns ba_2.q.a().i() cast to int and boxed, and d() turns a finished
 * w1.i_2 task into its Bundle result or an IOException.
 */
package app.measurement;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import m1.ba_2;

public final class RpcResponseParser implements o1_2, w1.a_2 {
    public static final RpcResponseParser instance;
    public static final RpcResponseParser secondInstance;

    static {
        instance = new RpcResponseParser();
        secondInstance = new RpcResponseParser();
    }

    @Override
    public Object a() {
        p1_2 flag = q1_2.b;
        return Integer.valueOf((int) ba_2.q.a().i());
    }

    @Override
    public Object d(w1.i_2 task) throws IOException {
        // A successful task's result is cast to Bundle and returned as is.
        if (task.n()) {
            return (Bundle) task.j();
        }
        // Level 3 is Log.DEBUG, so the error is logged only when the "Rpc" tag is enabled for
        // debug output.
        if (Log.isLoggable("Rpc", 3)) {
            String error = String.valueOf(task.i());
            Log.d("Rpc", error.length() != 0 ? "Error making request: ".concat(error) : new String("Error making request: "));
        }
        // Every failed task ends here, and the task's i() becomes the cause of the exception.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.i());
    }
}
