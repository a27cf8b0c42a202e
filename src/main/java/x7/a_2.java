/*
 * Extends s7.b_2 and the queue contract b_2 over Object, and adds e(int).
 */
package x7;

public interface a_2<T> extends s7.b_2, b_2<Object> {
    int e(int i);
}
