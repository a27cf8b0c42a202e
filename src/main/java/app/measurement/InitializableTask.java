/*
 * Base w5_2 that allows exactly one initialization: initialize() runs the subclass's onInitialize
 * once, and checkInitialized() throws until that has completed. Each construction increments q.F,
 * and each successful initialization increments q.G.
 */
package app.measurement;

public abstract class InitializableTask extends w5_2 {
    public boolean initialized;

    public InitializableTask(c6_2 el) {
        super(el);
        int count = q.F;
        q.F = count + 1;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        // The flag is set only after onInitialize returns, so if it throws, the task stays
        // uninitialized and initialize can be called again; its boolean result is ignored.
        if (!this.initialized) {
            this.onInitialize();
            q.G++;
            this.initialized = true;
        } else {
            throw new IllegalStateException("Can't initialize twice");
        }
    }

    public abstract boolean onInitialize();
}
