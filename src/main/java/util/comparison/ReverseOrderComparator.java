/*
 * Singleton comparator that swaps the operands of compareTo to give descending order. Its
 * reversed() returns NaturalOrderComparator.INSTANCE, so the two comparators reverse into each
 * other.
 */
package util.comparison;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator<Comparable<Object>> {
    @Override
    public int compare(Comparable<Object> o1, Comparable<Object> o2) {
        return o2.compareTo(o1);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return NaturalOrderComparator.INSTANCE;
    }

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    public ReverseOrderComparator() {
    }
}
