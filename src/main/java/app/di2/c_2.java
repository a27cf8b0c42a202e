/*
 * Combines d_2 and a_2, adding a one-argument boolean check and redeclaring hashCode.
 */
package app.di2;

public interface c_2<T> extends d_2, a_2 {
    boolean a(Object obj);

    @Override
    int hashCode();
}
