/*
 * Static helpers for Android UI and app code: converting density-independent sizes with the
 * display metrics, querying a FragmentManager's fragments and back stack, finding navigation
 * controllers, mapping ActionEvent results, and small string, hash, path and integer-code
 * utilities. Each method takes all its input as arguments and shares no state with the others, so
 * they can be called in any order. The last three methods are aliases that forward to a helper
 * above or to AppHelpers2.
 */
package app.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.traffic.ActionEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.ellato.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class AppUtils {
    public static final AppUtils instance = new AppUtils();

    public static kotlinx.coroutines.CoroutineScope app_navigationHandler_dataSource;

    /**
     * Multiplies by the display density of the context's resources without rounding: 16 at density
     * 2.0 gives 32.0.
     */
    public static final float dpToPxFloat(Context $this$dp2Px, float value) {
        Resources resources = $this$dp2Px.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        return value * resources.getDisplayMetrics().density;
    }

    /**
     * Same scaling as dpToPxFloat, but the float product is cast to int, which truncates toward
     * zero: 3 at density 1.5 gives 4.5, returned as 4.
     */
    public static final int dpToPxInt(Context $this$dp2Px, int value) {
        Intrinsics.checkNotNullParameter($this$dp2Px, "$this$dp2Px");
        Resources resources = $this$dp2Px.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        return (int) (value * resources.getDisplayMetrics().density);
    }

    public static final Point getScreenSize(Context $this$displaySize) {
        Intrinsics.checkNotNullParameter($this$displaySize, "$this$displaySize");
        Resources resources = $this$displaySize.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        int width = resources.getDisplayMetrics().widthPixels;
        Resources resources2 = $this$displaySize.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        return new Point(width, resources2.getDisplayMetrics().heightPixels);
    }

    /**
     * Scans back stack entries by index from the bottom and stops at the first whose name equals
     * str; Intrinsics.areEqual is null-safe, so a null str matches an entry that has no name.
     */
    public static final boolean hasBackStackEntryNamed(FragmentManager $this$hasBackStackEntryNamed, String str) {
        int count = $this$hasBackStackEntryNamed.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            if (Intrinsics.areEqual($this$hasBackStackEntryNamed.getBackStackEntryAt(i).getName(), str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Class.isInstance also accepts subclasses, so a fragment of any subclass of cls counts as a
     * match.
     */
    public static final boolean hasFragmentOfClass(FragmentManager $this$hasFragmentOfClass, Class cls) {
        Iterable allElements$iv = $this$hasFragmentOfClass.getFragments();
        Intrinsics.checkNotNullExpressionValue(allElements$iv, "fragments");
        Iterator it = allElements$iv.iterator();
        Object findFirst$iv = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (cls.isInstance((Fragment) next)) {
                findFirst$iv = next;
                break;
            }
        }
        return findFirst$iv != null;
    }

    /**
     * The tags are compared with null-safe equality, so passing null reports whether any fragment
     * has no tag.
     */
    public static final boolean hasFragmentWithTag(FragmentManager $this$hasFragmentWithTag, String str) {
        Iterable allElements$iv = $this$hasFragmentWithTag.getFragments();
        Intrinsics.checkNotNullExpressionValue(allElements$iv, "fragments");
        Iterator it = allElements$iv.iterator();
        Object findFirst$iv = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((Fragment) next).getTag(), str)) {
                findFirst$iv = next;
                break;
            }
        }
        return findFirst$iv != null;
    }

    /**
     * Alternates characters starting with first, which must be as long as second or exactly one
     * longer; anything else throws IllegalArgumentException. For example, "ace" and "bd" give
     * "abcde", while "ab" and "abc" throw.
     */
    public static String interleave(String first, String second) {
        int firstLength = first.length();
        int secondLength = second.length();
        int difference = firstLength - secondLength;
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder resultBuilder = new StringBuilder(firstLength + secondLength);
        for (int i = 0; i < first.length(); i++) {
            resultBuilder.append(first.charAt(i));
            if (second.length() > i) {
                resultBuilder.append(second.charAt(i));
            }
        }
        return resultBuilder.toString();
    }

    public static final NavController findRootNavController(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return Navigation.findNavController(activity, R.id.root_nav_host);
    }

    // Returns the last NavHostFragment whose tag is neither null nor blank.
    public static final NavHostFragment findNavHostFragment(androidx.fragment.app.FragmentManager $this$findNavHostFragment) {
        List<Fragment> allElements$iv = $this$findNavHostFragment.getFragments();
        Intrinsics.checkNotNullExpressionValue(allElements$iv, "fragments");
        // Starting the iterator at size() and moving backward makes the most recently added
        // qualifying fragment win; null is returned when none qualifies.
        ListIterator<Fragment> it = allElements$iv.listIterator(allElements$iv.size());
        Object findLast$iv = null;
        while (true) {
            if (!it.hasPrevious()) {
                break;
            }
            Object previous = it.previous();
            Fragment fragment = (Fragment) previous;
            if (fragment instanceof NavHostFragment) {
                String fragmentTag = ((NavHostFragment) fragment).getTag();
                if (fragmentTag != null && !StringsKt.isBlank(fragmentTag)) {
                    findLast$iv = previous;
                    break;
                }
            }
        }
        if (!(findLast$iv instanceof NavHostFragment)) {
            return null;
        }
        return (NavHostFragment) findLast$iv;
    }

    /**
     * Success values are transformed, errors pass through unchanged, and any other subtype throws
     * NoWhenBranchMatchedException.
     */
    public static final ActionEvent mapResult(ActionEvent $this$mapResult, Function1 function1) {
        Intrinsics.checkNotNullParameter($this$mapResult, "<this>");
        Intrinsics.checkNotNullParameter(function1, "transform");
        if ($this$mapResult instanceof ActionEvent.Success) {
            // The transform receives the unwrapped value, and its result goes into a new Success,
            // so the receiver is left as it was.
            return new ActionEvent.Success(function1.invoke(((ActionEvent.Success) $this$mapResult).value));
        } else if ($this$mapResult instanceof ActionEvent.ErrorEvent) {
            return $this$mapResult;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Multiplies, rotates left by 15 bits and multiplies again in 32-bit int arithmetic, where
     * overflow wraps; an input of 0 gives 0.
     */
    public static int mixHash(int hash) {
        return (int) (Integer.rotateLeft((int) (hash * -862048943), 15) * 461845907);
    }

    public static boolean nullSafeEquals(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        if (o1 == null || !o1.equals(o2)) {
            return false;
        }
        return true;
    }

    /**
     * Starts the path with '$'. For each of the first longLength slots, pathIndices holds a kind
     * code: 1 or 2 appends "[n]" with n taken from pathIndices2, 3 to 5 appends '.' plus the name
     * if it is non-null, and any other code appends nothing. For example, kinds {1,3},
     * pathIndices2 {0,0} and names {null,"id"} give "$[0].id".
     */
    public static String toPathString(int longLength, int[] pathIndices, String[] pathNames, int[] pathIndices2) {
        StringBuilder result = new StringBuilder();
        result.append('$');
        for (int i = 0; i < longLength; i++) {
            int type = pathIndices[i];
            if (type == 1 || type == 2) {
                result.append('[');
                result.append(pathIndices2[i]);
                result.append(']');
            } else if (type == 3 || type == 4 || type == 5) {
                result.append('.');
                if (pathNames[i] != null) {
                    result.append(pathNames[i]);
                }
            }
        }
        return result.toString();
    }

    /**
     * Removes ".apk" together with an optional "_digits" before it. base-master and base-main map
     * to an empty string, other base- names become "config." plus the rest, and in any other name
     * each '-' becomes ".config." and ".config.master" or ".config.main" is dropped. For example,
     * base-xxhdpi_2.apk gives config.xxhdpi, feature-master.apk gives feature, and feature-en.apk
     * gives feature.config.en.
     */
    public static String splitNameToConfig(File file) {
        if (file.getName().endsWith(".apk")) {
            String name = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
            if (name.equals("base-master") || name.equals("base-main")) {
                return "";
            }
            if (name.startsWith("base-")) {
                return name.replace("base-", "config.");
            }
            return name.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
        }
        throw new IllegalArgumentException("Non-apk found in splits directory.");
    }

    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * Gives the same result as nullSafeEquals for every pair of arguments.
     */
    public static boolean nullSafeEqualsAlt(Object obj1, Object obj2) {
        if (obj1 == obj2) {
            return true;
        }
        if (obj1 != null && obj1.equals(obj2)) {
            return true;
        }
        return false;
    }

    public static boolean isTerminalState(int i) {
        return i == 2 || i == 7 || i == 3;
    }

    public static boolean isTransientState(int i) {
        return i == 5 || i == 6 || i == 4;
    }

    /**
     * Rules by p0: 5 conflicts with everything except 5; 6 with everything except 6 and 5; 4 with
     * everything except 4; 3 with 1, 2, 7 or 8; 2 with 1 or 8; any other p0 with nothing. The
     * rules are not symmetric: (6, 5) gives false but (5, 6) gives true.
     */
    public static boolean conflictsWith(int p0, int p1)
    {
        if (p0 == 5) {
            if (p1 != 5) {
                return true;
            }
            p0 = 5;
        }
        if (p0 == 6) {
            if (p1 != 6) {
                if (p1 != 5) {
                    return true;
                }
            }
            p0 = 6;
        }
        if (p0 == 4) {
            if (p1 != 4) {
                return true;
            }
        }
        if (p0 == 3) {
            if (p1 == 2 || p1 == 7 || p1 == 1 || p1 == 8) {
                return true;
            }
        }
        if (p0 == 2) {
            if (p1 == 1 || p1 == 8) {
                return true;
            }
        }
        return false;
    }

    // The names callers use for the helpers above.
    public static final boolean isFragmentShown(FragmentManager fragmentManager, String tag) {
        return hasFragmentWithTag(fragmentManager, tag);
    }

    public static final boolean navigationBarHasBackStackEntryNamed(FragmentManager fragmentManager, String name) {
        return hasBackStackEntryNamed(fragmentManager, name);
    }

    public static final String localizedCountryName(Context context, String countryCode, String country) {
        return app.common.AppHelpers2.localizedCountryName(context, countryCode, country);
    }
}
