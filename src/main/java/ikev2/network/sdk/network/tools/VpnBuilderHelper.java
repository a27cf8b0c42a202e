/*
 * Collects the network settings for a VPN interface and turns them into an established tun file
 * descriptor through Android's VpnService.Builder. DNS servers, search domains and MTU go straight
 * onto the current builder. Addresses and routes are gathered in a pending VpnSessionConfig, and
 * applyTo writes them onto the builder at establish time after merging overlapping IPv4 routes. A
 * successful establish promotes the pending config to the active one and starts a fresh builder
 * and config, so each session is set up from scratch; establishNoDns can rebuild an interface from
 * the active config without DNS servers. BaseIKEv2VPNService hands an instance to its native
 * initializeCharon.
 */
package ikev2.network.sdk.network.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.system.OsConstants;

import kotlin.jvm.internal.Intrinsics;

import ikev2.network.sdk.entities.IKEv2Server;
import ikev2.network.sdk.network.vpn.IKEv2VPNConfigurationProvider;
import ikev2.network.sdk.utils.Utils;
import ikev2.network.sdk.utils.preferences.ConnectionPreferences;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import unnamed.IpRange;
import unnamed.IpRangeSet;
import unnamed.SubnetIterator;
import unnamed.SubnetList;
import unnamed.VpnServiceMonitor;

public final class VpnBuilderHelper {
    /**
     * Config of the last session that established successfully; it is null until then, and it is
     * the only input establishNoDns uses.
     */
    private VpnSessionConfig activeSession;
    private final VpnService vpnService;
    /**
     * Builder for the next session; it takes search domains, DNS servers and MTU directly and is
     * replaced after each successful establish.
     */
    private VpnService.Builder builder;
    /**
     * Addresses and routes gathered for the next session; they reach the builder only when
     * establishSession runs applyTo.
     */
    private VpnSessionConfig pendingSession;
    private final VpnServiceMonitor vpnObserver;

    public VpnBuilderHelper(VpnService vpnService) {
        Intrinsics.checkParameterIsNotNull(vpnService, "vpnService");
        this.vpnService = vpnService;
        this.builder = createBuilder();
        this.pendingSession = new VpnSessionConfig(getSessionName());
        this.vpnObserver = new VpnServiceMonitor(vpnService);
    }

    /**
     * Every builder starts with both IPv4 and IPv6 allowed, so the system does not block traffic
     * of a family that ends up with no VPN address or route.
     */
    private final VpnService.Builder createBuilder() {
        VpnService.Builder builder = this.vpnService.new Builder();
        builder.allowFamily(OsConstants.AF_INET);
        builder.allowFamily(OsConstants.AF_INET6);
        return builder;
    }

    /**
     * The session label is the name of the last connected server saved in ConnectionPreferences,
     * or an empty string when no server is saved or it has no name.
     */
    private final String getSessionName() {
        String serverName;
        IKEv2Server loadServer = ConnectionPreferences.INSTANCE.getLastConnectedServer(this.vpnService);
        return (loadServer == null || (serverName = loadServer.getServerName()) == null) ? "" : serverName;
    }

    /**
     * Adds every DNS server from IKEv2VPNConfigurationProvider after resolving each entry with
     * Utils.Companion.resolveAddress; an UnknownHostException stops the loop and propagates, which
     * makes establishSession fail.
     */
    private VpnService.Builder applyDnsServers(VpnService.Builder builder) throws UnknownHostException {
        Iterator iterator = new IKEv2VPNConfigurationProvider(this.vpnService).getDNSServers().iterator();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            builder.addDnsServer(Utils.Companion.resolveAddress(str));
        }
        return builder;
    }

    /**
     * Returns the raw tun descriptor number, or -1 when establishing failed; detachFd hands
     * ownership to the caller, so the ParcelFileDescriptor will not close it and the caller must.
     */
    private final synchronized int establish() {
        ParcelFileDescriptor establishSession;
        establishSession = establishSession();
        return establishSession != null ? establishSession.detachFd() : -1;
    }

    /**
     * Always returns true; the domain takes effect only when the current builder is established.
     */
    private final synchronized boolean addSearchDomain(String domain) {
        this.builder.addSearchDomain(domain);
        return true;
    }

    /**
     * Deferred to pendingSession so the route can be merged with the others in applyTo;
     * includeRoute decides which inputs count as success.
     */
    private final synchronized boolean addRoute(String address, int prefixLength) {
        return this.pendingSession.includeRoute(address, prefixLength);
    }

    /**
     * Saves the address as an IpRange string under virtualIP in the preferences file, where
     * BaseIKEv2VPNService.getConnection reads it back, then records it in pendingSession. The
     * preference is written before the address is checked, so it changes even when includeAddress
     * returns false.
     */
    private final synchronized boolean addAddress(String address, int prefixLength) throws UnknownHostException {
        Context context = this.vpnService;
        String iPRange = new IpRange(address, prefixLength).toString();
        Intrinsics.checkExpressionValueIsNotNull(iPRange, "IPRange(address, prefixLength).toString()");
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPreferences()");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        edit.putString("virtualIP", iPRange);
        edit.apply();
        return this.pendingSession.includeAddress(address, prefixLength);
    }

    /**
     * Returns false instead of throwing when the builder rejects the address with
     * IllegalArgumentException.
     */
    private final synchronized boolean addDnsServer(String dnsServer) {
        try {
            this.builder.addDnsServer(dnsServer);
        } catch (IllegalArgumentException unused) {
            return false;
        }
        return true;
    }

    /**
     * A value the builder rejects with IllegalArgumentException is reported as false rather than
     * thrown.
     */
    private final synchronized boolean setMtu(int mtu) {
        try {
            this.builder.setMtu(mtu);
        } catch (IllegalArgumentException unused) {
            return false;
        }
        return true;
    }

    /**
     * Writes the pending addresses and routes plus the DNS servers onto builder and establishes
     * the interface. A null descriptor, which VpnService.Builder returns when the app is not
     * prepared for VPN, leaves all state unchanged. Any exception, including a DNS resolution
     * failure, is printed and also yields null.
     */
    private final synchronized ParcelFileDescriptor establishSession() {
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            parcelFileDescriptor = this.pendingSession.applyTo(applyDnsServers(this.builder)).establish();
            if (parcelFileDescriptor == null) {
                return null;
            }
            // Only after success does the pending config become active and a new builder and
            // config replace the used ones, so the next session starts empty and establishNoDns
            // can replay this one.
            this.activeSession = this.pendingSession;
            this.builder = createBuilder();
            this.pendingSession = new VpnSessionConfig(getSessionName());
        } catch (Exception e) {
            e.printStackTrace();
            parcelFileDescriptor = null;
        }
        return parcelFileDescriptor;
    }

    /**
     * Rebuilds an interface from activeSession on a fresh builder without DNS servers, search
     * domains or MTU. It returns -1 when no session has been established yet or establishing
     * fails, and it leaves all fields unchanged.
     */
    private final synchronized int establishNoDns() {
        VpnService.Builder builder;
        ParcelFileDescriptor establish;
        try {
            VpnSessionConfig vpnSessionConfig = this.activeSession;
            if (vpnSessionConfig != null && (builder = vpnSessionConfig.applyTo(createBuilder())) != null && (establish = builder.establish()) != null) {
                return establish.detachFd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Holds the addresses and routes of one session plus its label; only IPv4 entries are kept,
     * and applyTo adds a fixed IPv6 route and address itself.
     */
    public static final class VpnSessionConfig {
        private final HashSet<IpRange> addresses;
        private final String sessionName;
        private final HashSet<IpRange> routes;

        /**
         * Returns true for any parsable address, even an IPv6 one that is dropped, and false only
         * when InetAddress.getByName throws UnknownHostException.
         */
        public final boolean includeRoute(String address, int prefixLength) {
            Intrinsics.checkParameterIsNotNull(address, "address");
            try {
                if (InetAddress.getByName(address) instanceof Inet4Address) {
                    this.routes.add(new IpRange(address, prefixLength));
                }
                return true;
            } catch (UnknownHostException unused) {
                return false;
            }
        }

        /**
         * Same rule as includeRoute: IPv4 addresses are stored, IPv6 ones are accepted but
         * ignored, and only an unresolvable string returns false.
         */
        public final boolean includeAddress(String address, int prefixLength) {
            Intrinsics.checkParameterIsNotNull(address, "address");
            try {
                if (InetAddress.getByName(address) instanceof Inet4Address) {
                    this.addresses.add(new IpRange(address, prefixLength));
                }
                return true;
            } catch (UnknownHostException unused) {
                return false;
            }
        }

        public VpnSessionConfig(String sessionName) {
            Intrinsics.checkParameterIsNotNull(sessionName, "sessionName");
            this.sessionName = sessionName;
            this.addresses = new HashSet<>();
            this.routes = new HashSet<>();
        }

        /**
         * Writes the session onto vpnBuilder and returns that same builder. The routes are first
         * folded into an IpRangeSet of non-overlapping, non-adjacent ranges. Then the session
         * name, the IPv6 route 2000::/3, the address fd00::1/64, one route per subnet from
         * SubnetIterator and every stored address are added.
         */
        public final VpnService.Builder applyTo(VpnService.Builder vpnBuilder) {
            Intrinsics.checkParameterIsNotNull(vpnBuilder, "vpnBuilder");
            IpRangeSet ipRangeSet = new IpRangeSet();
            for (IpRange ipRange : this.routes) {
                // A route equal to one already in the set adds nothing new.
                if (ipRangeSet.ranges.contains(ipRange)) {
                    continue;
                }
                // Join the route with every overlapping or adjacent range until none is left
                merge:
                while (true) {
                    // Each pass rescans the whole set from the start, because a merge widens
                    // ipRange and it may now touch ranges already passed; the loop ends only when
                    // a full pass finds nothing to merge.
                    Iterator<IpRange> it2 = ipRangeSet.ranges.iterator();
                    while (it2.hasNext()) {
                        IpRange next = it2.next();
                        IpRange merged = null;
                        boolean z = false;
                        // For overlapping ranges, if one contains the other the larger one is kept
                        // as is; otherwise z marks a partial overlap, and the union is built
                        // below.
                        if (IpRange.compare(next.to, ipRange.from) >= 0 && IpRange.compare(ipRange.to, next.from) >= 0) {
                            if (next.contains(ipRange)) {
                                merged = next;
                            } else if (ipRange.contains(next)) {
                                merged = ipRange;
                            } else {
                                z = true;
                            }
                        } else if (IpRange.compare(next.to, ipRange.from) < 0) {
                            byte[] bArr3 = (byte[]) next.to.clone();
                            for (int length = bArr3.length - 1; length >= 0; length--) {
                                byte b = (byte) (bArr3[length] + 1);
                                bArr3[length] = b;
                                // A byte that did not wrap to 0 ends the carry; a 0xFF byte
                                // becomes 0 and the carry moves one byte left.
                                if (b != 0) {
                                    break;
                                }
                            }
                            z = IpRange.compare(bArr3, ipRange.from) == 0;
                        } else {
                            // Here next lies wholly above ipRange: subtract one from its first
                            // address, borrowing from higher bytes, and mark the two adjacent when
                            // the result equals ipRange.to.
                            byte[] bArr4 = (byte[]) next.from.clone();
                            for (int length2 = bArr4.length - 1; length2 >= 0; length2--) {
                                byte b2 = (byte) (bArr4[length2] - 1);
                                bArr4[length2] = b2;
                                // A byte that did not wrap to 0xFF (-1 as a signed byte) ends the
                                // borrow.
                                if (b2 != -1) {
                                    break;
                                }
                            }
                            z = IpRange.compare(bArr4, ipRange.to) == 0;
                        }
                        if (z) {
                            // The union spans the lower of the two starts and the higher of the
                            // two ends.
                            byte[] bArr = IpRange.compare(next.from, ipRange.from) < 0 ? next.from : ipRange.from;
                            byte[] bArr2 = IpRange.compare(next.to, ipRange.to) > 0 ? next.to : ipRange.to;
                            merged = new IpRange(bArr, bArr2);
                        }
                        if (merged != null) {
                            // The merged range replaces next; removing through the iterator avoids
                            // a concurrent modification error before the scan restarts.
                            it2.remove();
                            ipRange = merged;
                            continue merge;
                        }
                    }
                    // No remaining range touches ipRange, so it joins the set as a separate range.
                    ipRangeSet.ranges.add(ipRange);
                    break;
                }
            }
            vpnBuilder.setSession(this.sessionName);
            vpnBuilder.addRoute("2000::", 3);
            vpnBuilder.addAddress("fd00::1", 64);
            // SubnetList and SubnetIterator turn the merged ranges into subnets, and each one goes
            // to the builder as a start address and prefix length.
            SubnetList subnetList = new SubnetList(ipRangeSet);
            SubnetIterator subnets = new SubnetIterator(subnetList);
            while (subnets.hasNext()) {
                IpRange subnet2 = (IpRange) subnets.next();
                Intrinsics.checkExpressionValueIsNotNull(subnet2, "subnet");
                InetAddress inetAddress;
                try {
                    inetAddress = InetAddress.getByAddress(subnet2.from);
                } catch (UnknownHostException unused) {
                    inetAddress = null;
                }
                Integer num = subnet2.prefix;
                Intrinsics.checkExpressionValueIsNotNull(num, "subnet.prefix");
                vpnBuilder.addRoute(inetAddress, num.intValue());
            }
            // Addresses are not merged; each stored range contributes its start address and prefix
            // length.
            Iterator<IpRange> it3 = this.addresses.iterator();
            while (it3.hasNext()) {
                IpRange next2 = it3.next();
                Objects.requireNonNull(next2);
                InetAddress inetAddress2;
                try {
                    inetAddress2 = InetAddress.getByAddress(next2.from);
                } catch (UnknownHostException unused2) {
                    inetAddress2 = null;
                }
                Integer num2 = next2.prefix;
                Intrinsics.checkExpressionValueIsNotNull(num2, "address.prefix");
                vpnBuilder.addAddress(inetAddress2, num2.intValue());
            }
            return vpnBuilder;
        }
    }
}
