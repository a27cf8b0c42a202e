package unnamed;

import java.util.TreeSet;

/**
 * A set of address ranges kept in ascending order. Callers merge overlapping and adjacent ranges
 * before they add one, so the ranges stay disjoint.
 */
public final class IpRangeSet {
    public final TreeSet<IpRange> ranges = new TreeSet<>();
}
