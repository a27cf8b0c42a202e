/*
 * Scheduled n_2 callback: b() calls client.i(), and only when client.o() then returns true does it
 * log an inactivity message and call client.z() to disconnect.
 */
package app.measurement;

public final class InactivityTask extends n_2 {
    public final f5_2 client;

    public InactivityTask(f5_2 client, t3_2 function) {
        super(function);
        this.client = client;
    }

    @Override
    public final void b() {
        f5_2 client = this.client;
        client.i();
        if (!client.o()) {
            return;
        }
        ((h3_2) client.a).d().C.a("Inactivity, disconnecting from the service");
        client.z();
    }
}
