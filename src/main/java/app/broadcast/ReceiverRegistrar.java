/*
 * Keeps a single broadcast receiver registered on the application context for a fixed intent
 * filter while the listening flag is set or the listener set is non-empty, and unregisters it
 * otherwise. Subclasses supply onReceive, and each RegistrarReceiver is built around this
 * registrar. Changing listening or listeners registers nothing by itself; updateRegistration must
 * be called afterwards.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import app.listener.RegistrarCallback;

import java.util.HashSet;
import java.util.Set;

public abstract class ReceiverRegistrar {
    public final Context context;
    public final RegistrarCallback callback;
    public final IntentFilter intentFilter;
    public final Set listeners = new HashSet();
    @Nullable
    public RegistrarReceiver receiver = null;
    public volatile boolean listening = false;

    public ReceiverRegistrar(RegistrarCallback callback, IntentFilter intentFilter, Context context) {
        this.callback = callback;
        this.intentFilter = intentFilter;
        // The application context is used when one exists, so a registration does not hold on to a
        // shorter-lived context. Otherwise the given context is kept.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    // Registers the receiver while anything listens and unregisters it once nothing does.
    public final void updateRegistration() {
        // The receiver == null check stops a second registration when the method is called again
        // while something is still listening.
        if ((this.listening || !this.listeners.isEmpty()) && this.receiver == null) {
            RegistrarReceiver newReceiver = new RegistrarReceiver(this);
            this.receiver = newReceiver;
            this.context.registerReceiver(newReceiver, this.intentFilter);
        }
        if (!this.listening && this.listeners.isEmpty()) {
            RegistrarReceiver currentReceiver = this.receiver;
            if (currentReceiver != null) {
                this.context.unregisterReceiver(currentReceiver);
                // Clearing the field lets a later call register a fresh receiver.
                this.receiver = null;
            }
        }
    }

    public abstract void onReceive(Context context, Intent intent);
}
