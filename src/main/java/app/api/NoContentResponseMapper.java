/*
 * Discards a response after only checking that it is non-null, for calls whose content is never
 * read; one INSTANCE serves every call because the mapper holds no state.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores the payload and returns Unit.INSTANCE for every response, the same as EmptyResponseMapper.
 */
public final class NoContentResponseMapper extends Lambda implements Function1 {

    public static final NoContentResponseMapper INSTANCE = new NoContentResponseMapper();

    public NoContentResponseMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        // Only the wrapper is cast and the content is never touched, so any content type passes.
        Intrinsics.checkNotNullParameter((ResponseWrapperData)p1, "it");
        return Unit.INSTANCE;
    }
}
