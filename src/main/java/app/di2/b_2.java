package app.di2;

import java.util.List;
import java.util.Map;

/**
 * A callable whose call returns R. Parameters and type parameters come back as plain Object lists,
 * so callers must cast the elements.
 */
public interface b_2<R> extends a_2 {
    /**
     * Calls this callable.
     *
     * @param args the arguments to be passed to the callable.
     * @return the return value of the call.
     */
    R call(Object... args);

    /**
     * Calls this callable with arguments given per parameter.
     *
     * @param args a map from parameters of the callable to arguments
     * @return the return value of the call.
     */
    R callBy(Map<Object, ? extends Object> args);

    String getName();

    List<Object> getParameters();

    i_2 getReturnType();

    List<Object> getTypeParameters();

    /**
     * Returns the visibility of this callable.
     */
    j_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    /**
     * Returns `true` if this callable is `suspend`.
     */
    boolean isSuspend();
}
