/*
 * Scheduled n_2 callback whose b() only logs a warning that tasks have stayed queued for a long
 * time; it changes no state.
 */
package app.measurement;

public final class QueueDelayWarningTask extends n_2 {
    public final f5_2 client;

    public QueueDelayWarningTask(f5_2 client, t3_2 function) {
        super(function);
        this.client = client;
    }

    @Override
    public final void b() {
        ((h3_2) this.client.a).d().x.a("Tasks have been queued for a long time");
    }
}
