package com.ellato.ui.chooseplan;

import stdlib.Unit;

import functions.Callback;

import runtime.Lambda;

/**
 * Success-dialog callback for signed-in users. It runs from the positive button, or at once when
 * there is no context.
 */
public final class PurchaseNavigator extends Lambda implements Callback {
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
