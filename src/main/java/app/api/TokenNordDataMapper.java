/*
 * Unwraps a token response by returning the getTokenNordData value of its content; the stateless
 * mapper is shared through INSTANCE.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.nordtoken.TokenNordResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TokenNordDataMapper extends Lambda implements Function1 {

    public static final TokenNordDataMapper INSTANCE = new TokenNordDataMapper();

    public TokenNordDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // A null content fails with NullPointerException on this call, and content of another type
        // with ClassCastException.
        return ((TokenNordResponseData)it.getResponseContent()).getTokenNordData();
    }
}
