/*
 * Singleton comparator that orders Comparable values by their own compareTo. Its reversed()
 * returns ReverseOrderComparator.INSTANCE rather than building a new wrapper.
 */
package util.comparison;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator<Comparable<Object>> {
    @Override
    public int compare(Comparable<Object> o1, Comparable<Object> o2) {
        return o1.compareTo(o2);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return ReverseOrderComparator.INSTANCE;
    }

    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    public NaturalOrderComparator() {
    }
}
