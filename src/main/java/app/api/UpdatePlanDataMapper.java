/*
 * Reduces an update-plan response to the getData value of its UpdatePlanResponseData content,
 * through one shared stateless INSTANCE.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.updateplan.UpdatePlanResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdatePlanDataMapper extends Lambda implements Function1 {

    public static final UpdatePlanDataMapper INSTANCE = new UpdatePlanDataMapper();

    public UpdatePlanDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Casting before the call means content of another type throws ClassCastException, and a
        // null content throws NullPointerException.
        return ((UpdatePlanResponseData)it.getResponseContent()).getData();
    }
}
