/*
 * Holds a service and four values captured at construction; when run, it passes the four values in
 * their stored order to service.E, so that call happens whenever the runnable is executed.
 */
package app.measurement;

public final class EventRunnable implements Runnable {
    public final h4_2 service;
    public final String key;
    public final String value;
    public final Object application;
    public final long eventType;

    public EventRunnable(h4_2 service, String key, String value, Object application, long eventType) {
        this.service = service;
        this.key = key;
        this.value = value;
        this.application = application;
        this.eventType = eventType;
    }

    @Override
    public final void run() {
        this.service.E(this.key, this.value, this.application, this.eventType);
    }
}
