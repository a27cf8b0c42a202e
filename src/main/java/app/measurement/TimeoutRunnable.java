/*
 * One Runnable for two deferred actions chosen by kind. Kind 0 stores the timeout through an h4_2
 * target and logs it; any other kind passes the timeout to an s4_2 target's n().l and then clears
 * that target's t field.
 */
package app.measurement;

public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final long timeout;

    /**
     * The target is declared as c2_2 but run() casts it to h4_2 or s4_2 depending on kind, so a
     * mismatched pair throws ClassCastException when the runnable runs.
     */
    public TimeoutRunnable(c2_2 target, long timeout, int kind) {
        this.kind = kind;
        this.target = target;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                ((h3_2) ((h4_2) this.target).a).t().y.b(this.timeout);
                ((h3_2) ((h4_2) this.target).a).d().B.b("Session timeout duration set", this.timeout);
                break;
            default:
                ((h3_2) ((s4_2) this.target).a).n().l(this.timeout);
                ((s4_2) this.target).t = null;
        }
    }
}
