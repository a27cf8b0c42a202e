package app.chooseplan.actions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.common.k0_2;

import com.ellato.ui.chooseplan.ChoosePlanFragment;

import k8.o_2;

import app.planlist.ChoosePlanListItem;

import v8.l_2;

/** Lambda that launches the purchase flow for the plan it is invoked with. */
public final class PlanSelectedCallback extends w8.j_2 implements l_2 {

    public PlanSelectedCallback(ChoosePlanFragment choosePlanFragment) {
        super(1);
        this.fragment = choosePlanFragment;
    }

    public final ChoosePlanFragment fragment;

    @Override
    public Object invoke(Object obj) {
        // The argument must be a ChoosePlanListItem.Plan. Anything else throws ClassCastException.
        ChoosePlanListItem.Plan plan = (ChoosePlanListItem.Plan) obj;
        k0_2.f(plan, "plan");
        ChoosePlanFragment choosePlanFragment = this.fragment;
        c9.h<Object>[] propertyDelegates = ChoosePlanFragment.propertyDelegates;
        LifecycleOwner viewLifecycleOwner = choosePlanFragment.getViewLifecycleOwner();
        k0_2.e(viewLifecycleOwner, "viewLifecycleOwner");
        // The purchase flow starts only once the view is STARTED. It is cancelled together with
        // the view lifecycle.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new PurchaseFlow(choosePlanFragment, plan, null));
        return o_2.a;
    }
}
