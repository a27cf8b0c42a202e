/*
 * A w5_2 that adds no behaviour and only hands its c6_2 argument to the superclass.
 */
package app.measurement;

public final class EmptyTask extends w5_2 {
    public EmptyTask(c6_2 el) {
        super(el);
    }
}
