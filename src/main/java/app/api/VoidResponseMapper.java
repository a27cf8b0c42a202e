/*
 * Turns any non-null response into Unit, for calls whose content is never needed; being stateless,
 * it is shared through INSTANCE.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Never reads the content; every response yields Unit.INSTANCE, as in EmptyResponseMapper.
 */
public final class VoidResponseMapper extends Lambda implements Function1 {

    public static final VoidResponseMapper INSTANCE = new VoidResponseMapper();

    public VoidResponseMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        // A null argument throws here, while a wrapper with any content type is accepted.
        Intrinsics.checkNotNullParameter((ResponseWrapperData)p1, "it");
        return Unit.INSTANCE;
    }
}
