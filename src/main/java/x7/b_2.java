/*
 * Declares queue-style operations offer, poll, clear and isEmpty over element type T.
 */
package x7;

public interface b_2<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll();
}
