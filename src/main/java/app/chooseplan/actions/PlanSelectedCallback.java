/*
 * Starts the purchase flow when a plan is chosen. Each invocation launches a new PurchaseFlow for
 * that plan in the fragment's view-lifecycle scope, and it only runs while the view is at least
 * started.
 */
package app.chooseplan.actions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.ui.chooseplan.ChoosePlanFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.planlist.ChoosePlanListItem;

import kotlin.jvm.functions.Function1;

/** Lambda that launches the purchase flow for the plan it is invoked with. */
public final class PlanSelectedCallback extends kotlin.jvm.internal.Lambda implements Function1 {

    public PlanSelectedCallback(ChoosePlanFragment choosePlanFragment) {
        super(1);
        this.fragment = choosePlanFragment;
    }

    public final ChoosePlanFragment fragment;

    @Override
    public Object invoke(Object obj) {
        ChoosePlanListItem.Plan plan = (ChoosePlanListItem.Plan) obj;
        Intrinsics.checkNotNullParameter(plan, "plan");
        ChoosePlanFragment choosePlanFragment = this.fragment;
        // Uses the view's lifecycle, not the fragment's, so the flow is cancelled when the view is
        // destroyed even if the fragment lives on.
        LifecycleOwner viewLifecycleOwner = choosePlanFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The block ignores its scope argument and passes its continuation to PurchaseFlow.run.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted((scope, c) -> new PurchaseFlow(choosePlanFragment, plan).run((Continuation<? super Unit>) c));
        return Unit.INSTANCE;
    }
}
