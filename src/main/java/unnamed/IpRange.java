/*
 * Treats addresses as unsigned big integers over their network-order bytes. One constructor masks
 * an address to its subnet, and the other orders two ends and checks whether they form one.
 * toSubnets splits a range into aligned power-of-two blocks.
 */
package unnamed;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An inclusive range of IPv4 or IPv6 addresses, from and to as network-order bytes. prefix is the
 * prefix length when the range is exactly one subnet, else null.
 */
public final class IpRange implements Comparable<IpRange> {
    public final byte[] from;
    public final byte[] to;
    public final Integer prefix;

    /**
     * The subnet of the given prefix length that holds the address, e.g. ("10.1.2.3", 24) is
     * 10.1.2.0 to 10.1.2.255.
     */
    public IpRange(String address, int prefix) throws UnknownHostException {
        byte[] base = InetAddress.getByName(address).getAddress();
        int bits = base.length * 8;
        if (prefix < 0 || prefix > bits) {
            throw new IllegalArgumentException("Invalid prefix length " + prefix);
        }
        // mask holds the host bits: for prefix 24 of 32 it is 2^8 - 1 = 255, so andNot clears them
        // for from and or sets them for to.
        BigInteger mask = BigInteger.ONE.shiftLeft(bits - prefix).subtract(BigInteger.ONE);
        // Signum 1 reads the bytes as unsigned, so a first byte such as 192 does not make the
        // value negative.
        BigInteger value = new BigInteger(1, base);
        this.from = toBytes(value.andNot(mask), base.length);
        this.to = toBytes(value.or(mask), base.length);
        this.prefix = prefix;
    }

    public IpRange(byte[] from, byte[] to) {
        if (from.length != to.length) {
            throw new IllegalArgumentException("Mixed address families");
        }
        // Ends given in reverse are swapped, so from <= to holds after construction.
        if (compare(from, to) > 0) {
            byte[] swap = from;
            from = to;
            to = swap;
        }
        this.from = from.clone();
        this.to = to.clone();
        this.prefix = prefixOf(this.from, this.to);
    }

    /**
     * IPv4 sorts before IPv6; within a family, addresses compare as unsigned numbers.
     */
    public static int compare(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return a.length < b.length ? -1 : 1;
        }
        for (int i = 0; i < a.length; i++) {
            // & 0xff maps signed bytes to 0..255, so 200 sorts above 10 rather than below it.
            int diff = (a[i] & 0xff) - (b[i] & 0xff);
            if (diff != 0) {
                return diff < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    public boolean contains(IpRange other) {
        return compare(this.from, other.from) <= 0 && compare(other.to, this.to) <= 0;
    }

    /**
     * The fewest subnets that cover exactly this range, in ascending order.
     */
    public List<IpRange> toSubnets() {
        List<IpRange> subnets = new ArrayList<>();
        int bits = this.from.length * 8;
        BigInteger current = new BigInteger(1, this.from);
        BigInteger last = new BigInteger(1, this.to);
        while (current.compareTo(last) <= 0) {
            int size = current.signum() == 0 ? bits : Math.min(bits, current.getLowestSetBit());
            while (current.add(BigInteger.ONE.shiftLeft(size)).subtract(BigInteger.ONE).compareTo(last) > 0) {
                size--;
            }
            BigInteger end = current.add(BigInteger.ONE.shiftLeft(size)).subtract(BigInteger.ONE);
            subnets.add(new IpRange(toBytes(current, this.from.length), toBytes(end, this.from.length)));
            current = end.add(BigInteger.ONE);
        }
        return subnets;
    }

    @Override
    public int compareTo(IpRange other) {
        int result = compare(this.from, other.from);
        return result != 0 ? result : compare(this.to, other.to);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IpRange)) {
            return false;
        }
        IpRange range = (IpRange) other;
        return Arrays.equals(this.from, range.from) && Arrays.equals(this.to, range.to);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(this.from) + Arrays.hashCode(this.to);
    }

    /**
     * "address/prefix" for a subnet, else "from-to".
     */
    @Override
    public String toString() {
        String start = addressText(this.from);
        return this.prefix != null ? start + "/" + this.prefix : start + "-" + addressText(this.to);
    }

    private static String addressText(byte[] address) {
        try {
            return InetAddress.getByAddress(address).getHostAddress();
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Integer prefixOf(byte[] from, byte[] to) {
        int bits = from.length * 8;
        BigInteger start = new BigInteger(1, from);
        BigInteger span = new BigInteger(1, to).subtract(start).add(BigInteger.ONE);
        if (span.bitCount() != 1) {
            return null;
        }
        int hostBits = span.getLowestSetBit();
        if (start.signum() != 0 && start.getLowestSetBit() < hostBits) {
            return null;
        }
        return bits - hostBits;
    }

    private static byte[] toBytes(BigInteger value, int length) {
        // toByteArray may add a leading zero sign byte or drop leading zero bytes; copying the low
        // bytes right-aligned yields exactly length bytes.
        byte[] raw = value.toByteArray();
        byte[] result = new byte[length];
        int copy = Math.min(raw.length, length);
        System.arraycopy(raw, raw.length - copy, result, length - copy, copy);
        return result;
    }
}
