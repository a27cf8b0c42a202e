/*
 * Lazily flattens a SubnetList: it walks the set's ranges in ascending order and expands each into
 * its covering subnets only when the previous range's subnets run out.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the ranges of a SubnetList and yields the subnets of each one in turn.
 */
public final class SubnetIterator implements Iterator<IpRange> {
    private final Iterator<IpRange> ranges;
    private Iterator<IpRange> subnets = Collections.emptyIterator();

    public SubnetIterator(SubnetList subnetList) {
        this.ranges = subnetList.rangeSet.ranges.iterator();
    }

    @Override
    public boolean hasNext() {
        // Loops past any range whose subnet list is empty; once subnets has items, further calls
        // change nothing.
        while (!this.subnets.hasNext() && this.ranges.hasNext()) {
            this.subnets = this.ranges.next().toSubnets().iterator();
        }
        return this.subnets.hasNext();
    }

    @Override
    public IpRange next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.subnets.next();
    }
}
