/*
 * Narrows b_2 so that call and callBy return the value type V.
 */
package app.di2;

public interface h<V> extends b_2<V> {
}
