/*
 * Holds three fixed groups of integer codes with no code shared between them: {2}, {8, 5, 6} and
 * {3, 4, 7}; 0, 1 and values above 8 belong to none.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StatusCodeGroups {
    public static final StatusCodeGroups INSTANCE = new StatusCodeGroups();
    public static final List<Integer> groupOne = CollectionsKt.listOf(2);
    public static final List<Integer> groupTwo = CollectionsKt.listOf(new Integer[]{8, 5, 6});
    public static final List<Integer> groupThree = CollectionsKt.listOf(new Integer[]{3, 4, 7});
}
