/*
 * A Function0 callback that, when run, calls navigateAfterPurchase on the held fragment and
 * returns Unit. ChoosePlanFragment gives it to the success dialog for signed-in users.
 */
package com.ellato.ui.chooseplan;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PurchaseNavigator extends Lambda implements Function0 {
    public final ChoosePlanFragment fragment;

    @Override
    public Object invoke() {
        ChoosePlanFragment.navigateAfterPurchase(this.fragment);
        return Unit.INSTANCE;
    }

    public PurchaseNavigator(ChoosePlanFragment choosePlanFragment) {
        super(0);
        this.fragment = choosePlanFragment;
    }
}
