package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;

import k8.o_2;
import v8.l_2;
import w8.j_2;

/**
 * Ignores the payload and returns o_2.a for every response. NoContentResponseMapper and
 * VoidResponseMapper are identical.
 */
public final class EmptyResponseMapper extends j_2 implements l_2 {

    public static final EmptyResponseMapper INSTANCE = new EmptyResponseMapper();

    public EmptyResponseMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        Intrinsics.checkNotNullParameter((ResponseWrapperData)p1, "it");
        return o_2.a;
    }
}
