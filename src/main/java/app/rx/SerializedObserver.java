/*
 * Wraps an Observer so that onNext, onError and onComplete reach it one at a time, even when
 * callers race. A thread that finds emitting false claims it under the lock and delivers directly.
 * Other threads park their signals as NotificationLite entries in a queue, which the emitting
 * thread drains in emitLoop after its own onNext. done is checked once without the lock as a fast
 * path, then again inside it.
 */
package app.rx;

import io.reactivex.Observer;
import disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Serializes access to the Observer methods and makes sure onXXX methods are called
 * sequentially.
 *
 * @param <T> the value type
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {
    /**
     * The actual Observer to serialize calls to.
     */
    public final Observer<? super T> downstream;

    /**
     * Set in onSubscribe; dispose and isDisposed use it without a null check, so onSubscribe must
     * run first.
     */
    public Disposable upstream;

    /**
     * Indicates an emission is going on, guarded by this.
     */
    public boolean emitting;

    /**
     * If not null, it holds the missed NotificationLite events.
     */
    public AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Indicates a terminal state.
     */
    public volatile boolean done;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // validate rejects a second subscription, so downstream.onSubscribe runs at most once, and
        // it receives this wrapper rather than the raw upstream.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null item cancels upstream and becomes an error that goes through onError's own
        // serialization.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the item is queued for that thread to emit in
            // order, and this call returns at once.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(t);
                return;
            }
            emitting = true;
        }

        // Called outside the lock so that a slow downstream does not block other producers, which
        // queue instead.
        downstream.onNext(t);

        emitLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            // An error that arrives after termination goes to the global RxJavaPlugins handler
            // instead of downstream.
            if (done) {
                reportError = true;
            } else {
                reportError = false;
                // done is set at once so that later signals are dropped, and the error is stored
                // in the queue's first node for the emitting thread.
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    NotificationLite.ErrorNotification error = new NotificationLite.ErrorNotification(t);
                    q.head[0] = error;
                    return;
                }
                done = true;
                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.COMPLETE);
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @SuppressWarnings("unchecked")
    void emitLoop() {
        // Loops until a pass finds no queue. Each pass takes the whole queue under the lock and
        // replays it outside, so items queued during a replay are picked up on the next pass.
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    // Clearing emitting inside the lock hands back the delivery role, so the next
                    // caller to enter sends directly.
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Replays the queued notifications until a terminal one is reached.
            boolean terminated = false;
            Object[] node = q.head;
            outer:
            while (node != null) {
                for (int i = 0; i < 4; i++) {
                    Object o = node[i];
                    if (o == null) {
                        break;
                    }
                    if (o == NotificationLite.COMPLETE) {
                        downstream.onComplete();
                        terminated = true;
                        break outer;
                    } else if (o instanceof NotificationLite.ErrorNotification) {
                        downstream.onError(((NotificationLite.ErrorNotification) o).e);
                        terminated = true;
                        break outer;
                    } else if (o instanceof NotificationLite.DisposableNotification) {
                        downstream.onSubscribe(null);
                    } else {
                        downstream.onNext((T) o);
                    }
                }
                // The last slot links to the next node.
                node = (Object[]) node[4];
            }

            // Returns without clearing emitting, so any signal that arrives afterwards is only
            // queued and never delivered.
            if (terminated) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
