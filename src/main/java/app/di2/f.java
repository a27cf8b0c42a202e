package app.di2;

/**
 * Adds no members. It only joins g_2 with h.
 */
public interface f<T, V> extends g_2<T, V>, h<V> {

}
