/*
 * Maps stored user data to the subscription UserState the app displays. Inactive accounts are
 * checked first, then freemium ones, then the store status. Status strings and expiry dates are
 * parsed here; an unparsable date becomes null.
 */
package com.ellato.data.preferences.model;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;

import app.subscription.UserState;


public final class UserPrefDataKt {

    /**
     * The expiry date reaching User can be null when parseDate fails.
     */
    public static final UserState.User asUser(UserPrefData $this$asUser) {
        return new UserState.User(
            $this$asUser.getEmail(),
            parseDate($this$asUser.getExpiryDate()),
            $this$asUser.getGuest()
        );
    }

    public static final UserState asUserStatusEntity(UserPrefData $this$asUserStatusEntity) {
        UserState status;

        // Being inactive wins over everything, so an inactive freemium user is Disabled, not
        // Basic.
        if (!$this$asUserStatusEntity.isActive()) {
            status = new UserState.Disabled(
                asUser($this$asUserStatusEntity)
            );
        } else if ($this$asUserStatusEntity.getFreemium()) {
            status = new UserState.Basic(
                asUser($this$asUserStatusEntity),
                $this$asUserStatusEntity.getAvailableTraffic(),
                $this$asUserStatusEntity.getCanShowAds()
            );
        } else {
            // Reached only for active, non-freemium users. For example, GRACE gives
            // ProblemWithSubscription with 1, while NONE with an active trial gives Subscribed.
            switch ($this$asUserStatusEntity.getGoogleStatus()) {
                case NONE:
                    if ($this$asUserStatusEntity.isSubscription() || $this$asUserStatusEntity.isTrialActive()) {
                        status = new UserState.Subscribed(asUser($this$asUserStatusEntity));
                    } else {
                        // Also covers NONE where neither the subscription nor the trial flag is
                        // set.
                        status = new UserState.Expired(asUser($this$asUserStatusEntity));
                    }
                    break;
                case GRACE:
                    status = new UserState.ProblemWithSubscription(
                        asUser($this$asUserStatusEntity),
                        1
                    );
                    break;
                case HOLD:
                    status = new UserState.ProblemWithSubscription(
                        asUser($this$asUserStatusEntity),
                        2
                    );
                    break;
                case PAUSED:
                    status = new UserState.Paused(asUser($this$asUserStatusEntity));
                    break;
                default:
                    // Reached for any status other than the four handled.
                    throw new NoWhenBranchMatchedException();
            }
        }

        return status;
    }

    public static final UserPrefData.GoogleStatus parseGoogleStatus(String strStatus) {
        // Matching is exact and case-sensitive, so "Pause" or any unknown string maps to NONE.
        switch (strStatus) {
            case "pause":
                return UserPrefData.GoogleStatus.PAUSED;
            case "hold":
                return UserPrefData.GoogleStatus.HOLD;
            case "grace":
                return UserPrefData.GoogleStatus.GRACE;
            case "none":
            default:
                return UserPrefData.GoogleStatus.NONE;
        }
    }

    private static final Date parseDate(String dateStr) {
        // A new format per call means no SimpleDateFormat instance is shared between threads; the
        // single M accepts one- or two-digit months.
        final var format = new SimpleDateFormat(
            "yyyy-M-dd HH:mm:ss",
            Locale.getDefault()
        );
        // Input is read as UTC, whatever the device time zone is.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date;
        try {
            date = format.parse(dateStr);
        } catch (Exception e) {
            final var message = "Can't parse date `" + dateStr + '`';
            Log.e(
                "UserPrefDataKt",
                message,
                new Exception(message)
            );
            date = null;
        }

        return date;
    }
}
