/*
 * Groups static helpers used across the app. They cover exception handling around kotlin.Result
 * and fatal errors, converting set-operation arguments, short id formatting, UserState queries,
 * resource lookup of localized city and country names, and a digest over file contents. The
 * UserState helpers build on detailsOf and isTimed, and the alias methods near the end forward to
 * them unchanged. The class also acts as an IdResolver that returns its first argument as is.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.subscription.UserState;

public final class AppHelpers2 implements IdResolver {
    /**
     * Two separate instances exist; they share no state because the class has no instance fields.
     */
    public static final AppHelpers2 INSTANCE = new AppHelpers2();
    public static final AppHelpers2 ALT_INSTANCE = new AppHelpers2();

    /**
     * Skips the call when both are the same object, because Throwable.addSuppressed rejects
     * self-suppression with IllegalArgumentException.
     */
    public static final void addSuppressed(Throwable e, Throwable exception) {
        Intrinsics.checkNotNullParameter(e, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (e != exception) {
            e.addSuppressed(exception);
        }
    }

    /**
     * Picks a collection to test membership against. A Set is used as is, and any other Collection
     * is also returned unchanged. A plain Iterable is copied into a list so it can be traversed
     * more than once.
     */
    public static final Collection toCollectionForSetOperation(Iterable iterable, Iterable other) {
        Collection collection;
        if (iterable instanceof Set) {
            collection = (Collection) iterable;
        } else if (iterable instanceof Collection) {
            if (other instanceof Collection && ((Collection) other).size() < 2) {
                collection = (Collection) iterable;
            } else {
                Collection source = (Collection) iterable;
                // Kotlin's convert_arg_to_set_in_removeAll switch is off by default, so no HashSet.
                collection = false && source.size() > 2 && source instanceof ArrayList
                        ? CollectionsKt.toHashSet(iterable) : source;
            }
        } else {
            collection = CollectionsKt.toList(iterable);
        }
        return collection;
    }

    /**
     * The returned Result.Failure is what throwOnFailure later detects and unwraps.
     */
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    // Drops dots and keeps at most the last four characters, prefixed with "#".
    public static final String formatShortId(String id) {
        Intrinsics.checkNotNullParameter(id, "<this>");
        String withoutDots = StringsKt.replace(id, ".", "", false);
        String shortId;
        if (withoutDots.length() > 4) {
            String tail = withoutDots.substring(withoutDots.length() - 4);
            Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
            shortId = "#" + tail;
        } else {
            shortId = "#" + withoutDots;
        }
        return shortId;
    }

    /**
     * Returns the user carried by the six listed state variants and null for any other UserState,
     * which makes hasDetails false for it.
     */
    public static final UserState.User detailsOf(UserState state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        return state instanceof UserState.Disabled ? ((UserState.Disabled) state).user
                : state instanceof UserState.Expired ? ((UserState.Expired) state).user
                : state instanceof UserState.Subscribed ? ((UserState.Subscribed) state).user
                : state instanceof UserState.ProblemWithSubscription ? ((UserState.ProblemWithSubscription) state).user
                : state instanceof UserState.Paused ? ((UserState.Paused) state).user
                : state instanceof UserState.Basic ? ((UserState.Basic) state).user : null;
    }

    public static final boolean isTimed(UserState state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        return state instanceof UserState.Basic;
    }

    public static final boolean hasDetails(UserState state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        return detailsOf(state) != null;
    }

    /**
     * A Basic state yields false even when it carries a user, since isTimed is checked first.
     */
    public static final boolean hasUntimedDetails(UserState state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        return !isTimed(state) && hasDetails(state);
    }

    /**
     * Integer.MIN_VALUE serves as the no-value marker: it maps to null, and every other int maps
     * to its boxed value.
     */
    public static final Integer takeIfNotMinValue(int value) {
        Integer boxed = value;
        boxed.intValue();
        return value != Integer.MIN_VALUE ? boxed : null;
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged and returns normally
     * for anything else, so a caller can go on to handle the remaining throwables.
     */
    public static void throwIfFatal(Throwable e) {
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        }
        if (e instanceof ThreadDeath) {
            throw (ThreadDeath) e;
        }
        if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }

    /**
     * A Failure's stored exception is rethrown as is, checked exceptions included, through
     * rethrow; any other object, such as a success value, makes this a no-op.
     */
    public static final void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            throw rethrow(((Result.Failure) result).exception);
        }
    }

    /**
     * Builds a string resource name from the city, so "New York" gives "city_new_york".
     * getIdentifier returns 0 when no such resource exists, and then the given city is returned
     * unchanged.
     */
    public static final String localizedCityName(Context context, String city) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        StringBuilder builder = new StringBuilder("city_");
        String lowerCase = city.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        int identifier = resources.getIdentifier(builder.append(StringsKt.replace(lowerCase, " ", "_", false)).toString(), "string",
                context.getPackageName());
        if (identifier > 0) {
            city = context.getString(identifier);
            Intrinsics.checkNotNullExpressionValue(city, "{\n        context.getString(resCityId)\n    }");
        }
        return city;
    }

    /**
     * Looks up "country_" plus the lowercased code, so "US" gives "country_us", and falls back to
     * the country argument when no resource matches.
     */
    public static final String localizedCountryName(Context context, String countryCode, String country) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(country, "country");
        Resources resources = context.getResources();
        StringBuilder builder = new StringBuilder("country_");
        String lowerCase = countryCode.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        int identifier = resources.getIdentifier(builder.append(lowerCase).toString(), "string", context.getPackageName());
        if (identifier > 0) {
            country = context.getString(identifier);
            Intrinsics.checkNotNullExpressionValue(country, "{\n        context.getString(resCountryId)\n    }");
        }
        return country;
    }

    // SHA-256 over the contents of all files, encoded as URL-safe Base64 without padding or wrapping.
    public static String hashFiles(List files) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];
        for (File file : (List<File>) files) {
            InputStream stream = new FileInputStream(file);
            try {
                int read;
                do {
                    read = stream.read(buffer);
                    if (read > 0) {
                        digest.update(buffer, 0, read);
                    }
                } while (read != -1);
            } catch (Throwable e) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
                throw e;
            }
            stream.close();
        }
        return Base64.encodeToString(digest.digest(), 11);
    }

    @Override
    public int resolve(int modes, String parentUri) {
        return modes;
    }

    // The names callers use for the helpers above.
    public static final UserState.User extractInfo(UserState state) {
        return detailsOf(state);
    }

    public static final UserState.User getUserInfo(UserState state) {
        return detailsOf(state);
    }

    public static final boolean hasInfo(UserState state) {
        return hasDetails(state);
    }

    public static final boolean isNonTerminalWithInfo(UserState state) {
        return hasUntimedDetails(state);
    }

    // Basic is the free plan.
    public static final boolean isFreePlan(UserState state) {
        return isTimed(state);
    }

    public static final String shortTag(String id) {
        return formatShortId(id);
    }

    public static final void throwIfFailed(Object result) {
        throwOnFailure(result);
    }

    public static void rethrowFatal(Throwable e) {
        throwIfFatal(e);
    }

    /**
     * Throws the given throwable through an unchecked cast to the type parameter, so checked
     * exceptions escape without a throws clause. The RuntimeException return type only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
