package app.api;

import app.common.k0_2;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.updateplan.UpdatePlanResponseData;

import v8.l_2;
import w8.j_2;

/**
 * Shared instance that returns the data field of an updatePlan reply's UpdatePlanResponseData
 * content.
 */
public final class UpdatePlanDataMapper extends j_2 implements l_2 {

    public static final UpdatePlanDataMapper INSTANCE = new UpdatePlanDataMapper();

    public UpdatePlanDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        k0_2.f(it, "it");
        // Throws ClassCastException if the content is another type.
        return ((UpdatePlanResponseData)it.getResponseContent()).getData();
    }
}
