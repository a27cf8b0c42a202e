/*
 * Completion callback that routes one outcome to continuation: a non-null exception goes to
 * a(error), otherwise the result captured at construction goes to b.
 */
package app.task;

import c0.h;

import v3.b0_2;

import w1.j_2;

public final class TaskResultListener implements h {
    public final j_2 continuation;
    public final b0_2 result;

    @Override
    public final void c(Exception error) {
        j_2 source = continuation;
        b0_2 value = result;
        if (error != null) {
            source.a(error);
        } else {
            source.b(value);
        }
    }

    public TaskResultListener(j_2 continuation, b0_2 result) {
        this.continuation = continuation;
        this.result = result;
    }
}
