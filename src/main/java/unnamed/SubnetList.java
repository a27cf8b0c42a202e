package unnamed;

import java.util.Iterator;

/**
 * The subnets that cover the ranges of a set, range after range.
 */
public final class SubnetList implements Iterable<IpRange> {
    public final IpRangeSet rangeSet;

    public SubnetList(IpRangeSet rangeSet) {
        this.rangeSet = rangeSet;
    }

    @Override
    public Iterator<IpRange> iterator() {
        return new SubnetIterator(this);
    }
}
