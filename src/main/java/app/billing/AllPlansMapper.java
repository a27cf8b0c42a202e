/*
 * Converts a plans response wrapper into a list of payment plan entities. invoke reads the plan
 * list from the response content and maps each AllPlanData through
 * AllPlanDataKt.asPaymentPlanEntity, keeping the source order. Unlike the add-transaction mappers,
 * it checks no status code.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.plans.AllPlanData;
import com.ellato.data.source.remote.hotbot.model.plans.AllPlanDataKt;
import com.ellato.data.source.remote.hotbot.model.plans.PlansResponseData;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AllPlansMapper extends Lambda implements Function1 {
    public static final AllPlansMapper instance = new AllPlansMapper();

    public AllPlansMapper() {
        super(1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object responseWrapperData) {
        ResponseWrapperData<PlansResponseData> responseWrapperData2 = (ResponseWrapperData<PlansResponseData>) responseWrapperData;
        Intrinsics.checkNotNullParameter(responseWrapperData2, "it");
        Iterable<AllPlanData> allPlans = responseWrapperData2.getResponseContent().getAllPlans();
        // Presizes the list to the source's size when it is a collection, otherwise to 10. An
        // empty plan list yields an empty list, not null.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPlans, 10));
        for (AllPlanData allPlanData : allPlans) {
            arrayList.add(AllPlanDataKt.asPaymentPlanEntity(allPlanData));
        }
        return arrayList;
    }
}
