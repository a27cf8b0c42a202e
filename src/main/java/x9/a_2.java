/*
 * Android-specific TLS support that keeps a list of socket adapters. For each socket it uses the
 * first adapter that accepts it, either to apply a protocol list or to return that adapter's b
 * result. Cleartext permission is decided by Android's NetworkSecurityPolicy. A trust manager is
 * wrapped with X509TrustManagerExtensions when possible, and otherwise with a fallback built from
 * c(trustManager). The adapter list is fixed in the constructor and only read afterwards.
 */
package x9;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import c3.k0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import s.b0_2;

import y9.i_2;
import y9.j_2;
import y9.k_2;

public final class a_2 extends h {
    public static final a_2 f_2 = null;
    /**
     * Computed once at class load, and true only when h.c.c() holds and the device runs API 29 or
     * later.
     */
    public static final boolean e = h.c.c() && Build.VERSION.SDK_INT >= 29;
    /**
     * Holds only the adapters whose c() returned true at construction; the order matters because
     * lookups take the first match.
     */
    public final List<k_2> d;

    @Override
    @SuppressLint("NewApi")
    public boolean h(String hostname) {
        k0_2.f(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public void d(SSLSocket socket, String hostname, List<? extends p9.b0_2> protocols) throws IOException,
            NoSuchMethodException {
        k0_2.f(protocols, "protocols");
        k_2 found = null;
        Iterator<k_2> it = this.d.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            k_2 candidate = it.next();
            // The first adapter that claims the socket wins, and later ones are not asked.
            if (candidate.a(socket)) {
                found = candidate;
                break;
            }
        }
        k_2 adapter = found;
        // If no adapter accepts the socket, the protocols are not applied and no error is raised.
        if (adapter != null) {
            adapter.d(socket, hostname, protocols);
        }
    }

    @Override
    public String f(SSLSocket socket) throws NoSuchMethodException {
        k_2 found = null;
        Iterator<k_2> it = this.d.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            k_2 candidate = it.next();
            if (candidate.a(socket)) {
                found = candidate;
                break;
            }
        }
        k_2 adapter = found;
        if (adapter != null) {
            return adapter.b(socket);
        }
        // Returns null when no adapter accepts the socket.
        return null;
    }

    @Override
    public aa.c_2 b(X509TrustManager trustManager) {
        aa.c_2 result = null;
        try {
            // The extensions constructor throws IllegalArgumentException for a trust manager it
            // cannot wrap, which leaves result null so the fallback below is used.
            X509TrustManagerExtensions extensions = new X509TrustManagerExtensions(trustManager);
            result = new y9.b_2(trustManager, extensions);
        } catch (IllegalArgumentException unused) {
        }
        if (result == null) {
            result = new aa.a_2(c(trustManager));
        }
        return result;
    }

    public a_2() {
        k_2 androidAdapter;
        k_2[] adapters = new k_2[4];
        // Slot 0 gets an adapter only on a Dalvik VM at API 29 or later and is null in every other
        // case.
        if (!k0_2.b("Dalvik", System.getProperty("java.vm.name")) || Build.VERSION.SDK_INT < 29) {
            androidAdapter = null;
        } else {
            androidAdapter = new y9.a_2();
        }
        adapters[0] = androidAdapter;
        y9.f.a_2 companion = y9.f.g;
        j_2.a_2 firstFactory = y9.f.f;
        adapters[1] = new j_2(firstFactory);
        j_2.a_2 secondFactory = i_2.a;
        adapters[2] = new j_2(secondFactory);
        j_2.a_2 thirdFactory = y9.g_2.a;
        adapters[3] = new j_2(thirdFactory);
        List candidates = b0_2.j(adapters);
        ArrayList supportedAdapters = new ArrayList();
        for (Object obj : candidates) {
            // Candidates whose c() returns false are left out of d.
            if (((k_2) obj).c()) {
                supportedAdapters.add(obj);
            }
        }
        this.d = supportedAdapters;
    }
}
