/*
 * Joins h and l_2, exposing a nested a_2 companion through g.
 */
package app.di2;

import v8.l_2;

public interface g_2<T, V> extends h<V>, l_2<T, V> {

    a_2<T, V> g();

    interface a_2<T, V> extends e_2, l_2<T, V> {
    }
}
