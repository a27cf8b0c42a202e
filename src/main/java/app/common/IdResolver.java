/*
 * Contract for turning a native id, together with a task id, into an int id.
 */
package app.common;

public interface IdResolver {
    int resolve(int nativeId, String taskId);
}
