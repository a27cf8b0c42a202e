package unnamed;

import java.util.List;

import s.b0_2;

/**
 * Three fixed lists of status codes. No code appears in more than one list.
 */
public final class StatusCodeGroups {
    public static final StatusCodeGroups INSTANCE = new StatusCodeGroups();
    public static final List<Integer> groupOne = b0_2.h(2);
    public static final List<Integer> groupTwo = b0_2.i(new Integer[]{8, 5, 6});
    public static final List<Integer> groupThree = b0_2.i(new Integer[]{3, 4, 7});
}
