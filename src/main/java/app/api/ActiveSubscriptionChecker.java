/*
 * Maps a subscription check response to a Boolean that is true only when the server reports the
 * user as subscribed and the returned user id is null or blank; the stateless mapper is shared
 * through INSTANCE.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.check_subscription.CheckSubscriptionResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActiveSubscriptionChecker extends Lambda implements Function1 {

    public static final ActiveSubscriptionChecker INSTANCE = new ActiveSubscriptionChecker();

    public ActiveSubscriptionChecker() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        boolean b = false;
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // A null content throws NullPointerException on the next line, and content of another type
        // throws ClassCastException here.
        final CheckSubscriptionResponseData responseContent = (CheckSubscriptionResponseData)it.getResponseContent();
        boolean b2 = false;
        // Unsubscribed responses return false without reading the user id at all.
        if (responseContent.getUserIsSubscribed()) {
            final String userId = ((CheckSubscriptionResponseData)it.getResponseContent()).getUserId();
            // isBlank counts whitespace-only ids as blank, so subscribed with userId "  " gives
            // true while "u1" gives false.
            final boolean b3 = userId == null || kotlin.text.StringsKt.isBlank(userId);
            // True only while subscribed and no user id is attached to the subscription
            b = false;
            if (b3) {
                b = true;
            }
            b2 = b;
        }
        return b2;
    }
}
