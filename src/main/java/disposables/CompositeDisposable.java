/*
 * Holds a lazily created set of Disposable entries and disposes them all together, once. add,
 * delete and dispose each read the volatile disposed flag without a lock, then read it again
 * inside synchronized(this), so the flag and the set only change under the monitor. After dispose,
 * the set is dropped: add disposes each new entry at once and returns false, and delete and remove
 * return false. Errors thrown by entries are gathered and rethrown only after every entry has been
 * tried.
 */
package disposables;

import app.common.AppHelpers2;

import containers.DisposableContainer;

import exceptions.CompositeException;

import util.ExceptionHelper;
import util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
  /**
   * Null until the first add, and null again after dispose.
   */
  public OpenHashSet<Disposable> disposables;
  /**
   * Volatile so the unlocked fast-path checks see a dispose done on another thread.
   */
  public volatile boolean disposed;

  @Override
  public boolean add(Disposable disposable) {
    if (!this.disposed) {
      synchronized(this) {
        if (!this.disposed) {
          OpenHashSet<Disposable> set = this.disposables;
          if (set == null) {
            set = new OpenHashSet<>();
            this.disposables = set;
          }

          set.add(disposable);
          return true;
        }
      }
    }

    // Reached only when already disposed, so the caller's entry is disposed instead of being kept.
    disposable.dispose();
    return false;
  }

  @Override
  public boolean remove(Disposable disposable) {
    // Only an entry that was found and removed is disposed; an unknown entry is left untouched.
    if (this.delete(disposable)) {
      disposable.dispose();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean delete(Disposable disposable) {
    Objects.requireNonNull(disposable, "disposables is null");
    if (this.disposed) {
      return false;
    } else {
      synchronized(this) {
        if (this.disposed) {
          return false;
        } else {
          OpenHashSet<Disposable> set = this.disposables;
          if (set != null) {
            // Open-addressing lookup with linear probing.
            Object[] keys = set.keys;
            int mask = set.mask;
            int pos = OpenHashSet.mix(disposable.hashCode()) & mask;
            Object current = keys[pos];
            boolean removed = false;
            if (current != null) {
              if (current.equals(disposable)) {
                set.removeEntry(pos, keys, mask);
                removed = true;
              } else {
                while (true) {
                  // The index moves one slot at a time and is masked so it wraps; reaching an
                  // empty slot means the entry is absent.
                  pos = pos + 1 & mask;
                  current = keys[pos];
                  if (current == null) {
                    break;
                  }
                  if (current.equals(disposable)) {
                    set.removeEntry(pos, keys, mask);
                    removed = true;
                    break;
                  }
                }
              }
            }

            if (removed) {
              return true;
            }
          }

          return false;
        }
      }
    }
  }

  @Override
  public void dispose() {
    if (!this.disposed) {
      OpenHashSet<Disposable> set;
      synchronized(this) {
        if (this.disposed) {
          return;
        }

        // The flag is set and the set detached under the lock, but the entries are disposed after
        // the lock is released.
        this.disposed = true;
        set = this.disposables;
        this.disposables = null;
      }
      dispose(set);
    }
  }

  private static void dispose(OpenHashSet<Disposable> set) {
    if (set != null) {
      List<Throwable> errors = null;
      Object[] keys = set.keys;

      // The raw keys array is walked, so empty slots fail the instanceof check and are skipped.
      for (Object entry : keys) {
        if (entry instanceof Disposable) {
          try {
            ((Disposable)entry).dispose();
          } catch (Throwable error) {
            AppHelpers2.rethrowFatal(error);
            if (errors == null) {
              errors = new ArrayList<>();
            }

            errors.add(error);
          }
        }
      }

      // A single error goes through ExceptionHelper.wrapOrThrow; two or more are thrown together
      // as one CompositeException.
      if (errors != null) {
        if (errors.size() == 1) {
          throw ExceptionHelper.wrapOrThrow(errors.get(0));
        } else {
          throw new CompositeException(errors);
        }
      }
    }
  }
}
