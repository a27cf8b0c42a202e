/*
 * Stateless singleton. loadServer rebuilds a saved IKEv2 server from the preferences file, b
 * answers any URL with the fixed list o_2.a, c ignores what it is given, and a returns an integer
 * taken from ba_2.q.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.k0_2;

import ikev2.network.sdk.entities.IKEv2Server;

import java.util.List;

import l8.o_2;

import m1.ba_2;

import p9.m_2;
import p9.w_2;

import app.measurement.o1_2;
import app.measurement.p1_2;
import app.measurement.q1_2;

public final class ServerPrefs implements m_2, o1_2 {
    public static final ServerPrefs INSTANCE = new ServerPrefs();

    public static IKEv2Server loadServer(Context context) {
        k0_2.g(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", 0);
        String string = sharedPreferences.getString("serverIP", null);
        // Both saved keys must exist: if the IP or the name is missing the result is null, so a
        // partial save yields no server.
        if (string == null) {
            return null;
        }
        String string2 = sharedPreferences.getString("serverName", null);
        if (string2 == null) {
            return null;
        }
        return new IKEv2Server(string2, string);
    }

    @Override // p9.m_2
    public List b(w_2 httpUrl) {
        k0_2.f(httpUrl, "url");
        return o_2.a;
    }

    @Override // p9.m_2
    public void c(w_2 httpUrl, List list) {
    }

    @Override // s1.o1_2
    public Object a() {
        p1_2 flag = q1_2.b;
        return Integer.valueOf((int) ba_2.q.a().A());
    }
}
