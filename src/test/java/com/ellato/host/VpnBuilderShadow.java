package com.ellato.host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a VPN tunnel under Robolectric: VpnService.Builder's String and InetAddress
 * overloads and establish(), which the JVM lacks. Records what the app asks the builder for and
 * hands back a file descriptor of a temporary file in place of the tun device.
 */
@Implements(VpnService.Builder.class)
public class VpnBuilderShadow {
    public static final List<String> calls = new ArrayList<>();
    @RealObject VpnService.Builder real;

    @Implementation protected VpnService.Builder setMtu(int mtu) { calls.add("mtu " + mtu); return real; }
    @Implementation protected VpnService.Builder addAddress(String a, int p) { calls.add("address " + a + "/" + p); return real; }
    @Implementation protected VpnService.Builder addAddress(InetAddress a, int p) { return addAddress(a.getHostAddress(), p); }
    @Implementation protected VpnService.Builder addRoute(String a, int p) { calls.add("route " + a + "/" + p); return real; }
    @Implementation protected VpnService.Builder addRoute(InetAddress a, int p) { return addRoute(a.getHostAddress(), p); }
    @Implementation protected VpnService.Builder addDnsServer(String a) { calls.add("dns " + a); return real; }
    @Implementation protected VpnService.Builder addDnsServer(InetAddress a) { return addDnsServer(a.getHostAddress()); }

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        calls.add("establish");
        File tun = File.createTempFile("tun", ".fd");
        tun.deleteOnExit();
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    /**
     * The native side takes the descriptor over: keep it usable after detachFd(). The detached
     * objects are held for good, so no finalizer closes a number the native side owns (and may by
     * then have closed and handed to another socket, such as the backend stand-in's).
     */
    @Implements(ParcelFileDescriptor.class)
    public static class Fd extends ShadowParcelFileDescriptor {
        private static final List<ParcelFileDescriptor> detached = new ArrayList<>();
        @RealObject ParcelFileDescriptor self;
        @Implementation protected int detachFd() { synchronized (detached) { detached.add(self); } return getFd(); }
    }
}
