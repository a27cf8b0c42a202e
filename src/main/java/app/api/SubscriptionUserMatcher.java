/*
 * Checks a subscription response against a user id captured at construction, returning true only
 * when the server reports the user subscribed and its user id equals that expected id. It has no
 * INSTANCE because of the captured id, so one is created per expected id.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.check_subscription.CheckSubscriptionResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionUserMatcher extends Lambda implements Function1 {
    public final String $expectedUserId;

    public SubscriptionUserMatcher(final String $expectedUserId) {
        super(1);
        this.$expectedUserId = $expectedUserId;
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(it, "it");
        final CheckSubscriptionResponseData responseContent = (CheckSubscriptionResponseData)it.getResponseContent();
        boolean b = false;
        if (responseContent.getUserIsSubscribed()) {
            // areEqual is null-safe and case-sensitive: expected "u1" matches "u1" but not "U1",
            // and a null expected id matches a null returned id.
            if (Intrinsics.areEqual(((CheckSubscriptionResponseData)it.getResponseContent()).getUserId(), this.$expectedUserId)) {
                b = true;
            }
        }
        return b;
    }
}
