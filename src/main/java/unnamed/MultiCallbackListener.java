/*
 * Holds one target whose type depends on which callback runs, and each method casts it. b calls
 * the subscriber's g(0L) under conditions, and c stores a newly available Crashlytics native
 * component. d passes a finished task's outcome to a completion source, a hands a menu item to
 * navigation, and execute returns the target's f().
 */
package unnamed;

import android.util.Log;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import app.args.i0_2;

import v3.q0_2;

public final class MultiCallbackListener implements s2.f.c_2, o0.b_2.a_2, o4.a_2.a_3, w1.a_2, w1.f {

    public final Object target;

    public MultiCallbackListener(Object target) {
        this.target = target;
    }

    @Override
    public void b(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        i0_2 subscriber = (i0_2) obj;

        // The target's g check and a non-null h on the subscriber must both pass before the
        // running flag is even read.
        if (firebaseMessaging.g.b() && subscriber.h.a() != null) {
            boolean running;
            synchronized (subscriber) {
                running = subscriber.g;
            }
            // Only start a sync when none is already running
            if (!running) {
                subscriber.g(0L);
            }
        }
    }

    @Override
    public void c(o4.b_2 provider) {
        s3.c_2 componentHolder = (s3.c_2) target;

        Objects.requireNonNull(componentHolder);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        componentHolder.b.set((s3.a_2) provider.get());
    }

    @Override // w1.f
    public Object d(w1.i_2 task) {
        w1.j_2 completionSource = (w1.j_2) target;

        ExecutorService executorService = q0_2.a;
        // A successful task passes its result on; otherwise its exception, which must be non-null,
        // fails the completion source.
        if (task.n()) {
            completionSource.b(task.j());
        } else {
            Exception exception = task.i();
            Objects.requireNonNull(exception);
            completionSource.a(exception);
        }
        return null;
    }

    @Override // s2.f.c_2
    public boolean a(MenuItem menuItem) {
        return NavigationUI.b((NavController) target, menuItem);
    }

    @Override
    public Object execute() {
        return ((n0.d_2) target).f();
    }
}
