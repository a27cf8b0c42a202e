/*
 * Each callback casts the stored owner and key to the types it needs. apply looks up an id for the
 * context and, when one is found, queries the events table for a row with that context_id. execute
 * passes the context to the owner's c.m. d removes the name from the registry's b while holding
 * the registry's lock, then returns the task it was given.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import f0.r_2;

import m0.m_2;

import n0.q_2;

import app.args.a0_2;

public final class EventContextCallback implements s2.g_2.a_2, o0.b_2.a_2, q_2.b_2, w1.a_2 {
    public final Object owner;
    public final Object key;

    public EventContextCallback(Object owner, Object key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public Object apply(Object obj) {
        q_2 store = (q_2) this.owner;
        r_2 eventContext = (r_2) this.key;
        SQLiteDatabase database = (SQLiteDatabase) obj;

        c0.b_2 constant = q_2.u;
        // A null id skips the query entirely and the result is false.
        Long contextId = store.x(database, eventContext);
        // True when at least one event is stored for this context
        return contextId == null ? Boolean.FALSE : (Boolean) q_2.J(store.t().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), androidx.constraintlayout.core.state.c_2.w);
    }

    @Override
    public Object execute() {
        m_2 source = (m_2) this.owner;
        r_2 eventContext = (r_2) this.key;

        return source.c.m(eventContext);
    }

    @Override // w1.a_2
    public Object d(w1.i_2 task) {
        a0_2 registry = (a0_2) this.owner;
        String name = (String) this.key;

        synchronized (registry) {
            registry.b.remove(name);
        }
        return task;
    }
}
