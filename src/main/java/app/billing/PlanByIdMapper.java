/*
 * Picks one plan by id from a plans response wrapper. invoke scans the plan list for the first
 * entry whose getPlanId equals the planId given at construction. It converts that entry with
 * AllPlanDataKt.asPaymentPlanEntity, or returns null when no entry matches.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.plans.AllPlanData;
import com.ellato.data.source.remote.hotbot.model.plans.AllPlanDataKt;
import com.ellato.data.source.remote.hotbot.model.plans.PlansResponseData;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PlanByIdMapper extends Lambda implements Function1 {
  public final String planId;

  public PlanByIdMapper(String str) {
    super(1);
    this.planId = str;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object invoke(Object responseWrapperData) {
    ResponseWrapperData<PlansResponseData> responseWrapperData2 =
        (ResponseWrapperData<PlansResponseData>) responseWrapperData;
    Intrinsics.checkNotNullParameter(responseWrapperData2, "it");
    Iterable allPlans = responseWrapperData2.getResponseContent().getAllPlans();
    String str = this.planId;
    Iterator iterator = allPlans.iterator();
    Object plan;
    // A linear search that stops at the first match. With duplicate ids the earlier entry wins,
    // and an exhausted iterator leaves plan null.
    while (true) {
      if (!iterator.hasNext()) {
        plan = null;
        break;
      }
      plan = iterator.next();
      // Intrinsics.areEqual accepts nulls, so a null planId matches a plan whose id is also null.
      if (Intrinsics.areEqual(((AllPlanData) plan).getPlanId(), str)) {
        break;
      }
    }
    AllPlanData allPlanData = (AllPlanData) plan;
    return allPlanData != null ? AllPlanDataKt.asPaymentPlanEntity(allPlanData) : null;
  }
}
