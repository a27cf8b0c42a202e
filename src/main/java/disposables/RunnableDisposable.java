/*
 * Disposes by running a held Runnable at most once; a null reference marks it disposed.
 */
package disposables;

import androidx.activity.StringBuilders;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {
  public RunnableDisposable(Runnable runnable) {
    super(runnable);
  }

  @Override
  public final void dispose() {
    if (this.get() != null) {
      // getAndSet lets only one of several concurrent dispose calls take the Runnable and run it.
      Runnable andSet = getAndSet(null);
      if (andSet != null) {
        andSet.run();
      }
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = StringBuilders.create("RunnableDisposable(disposed=");
    sb.append(get() == null);
    sb.append(", ");
    sb.append(get());
    sb.append(")");
    return sb.toString();
  }
}
