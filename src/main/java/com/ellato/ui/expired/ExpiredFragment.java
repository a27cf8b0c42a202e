/*
 * Screen built from layout expired_fragment, with a close button and a subscribe button. The
 * binding is not kept in a field of its own. A view-binding delegate builds it from the fragment's
 * view on first read, and onViewCreated reads it through getValue, using the property reference
 * made once in the static block.
 */
package com.ellato.ui.expired;

import android.os.Bundle;
import android.view.View;

import app.core.NavigationExtensionsKt;
import app.coroutines.ActionToSubscriptionDirections;
import com.ellato.ui.chooseplan.ChoosePlanFragment;

import kotlin.jvm.internal.Intrinsics;

import app.ui.accounttype.ActionClickListener;

import app.ui.base.BaseNavFragment;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import com.ellato.R;
import com.ellato.databinding.ExpiredFragmentBinding;

import java.util.Objects;

import kotlin.reflect.KProperty;


import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class ExpiredFragment extends BaseNavFragment {
	public static final KProperty<Object>[] delegatedProperties;

	public final ViewBindingProperty viewBinding$delegate;

	static {
		// Names the viewBinding property and its JVM getter signature; slot 0 is the entry that
		// onViewCreated hands to the delegate.
		PropertyReference1Impl hs = new PropertyReference1Impl(ExpiredFragment.class,
				"viewBinding", "getViewBinding()Lcom/ellato/databinding/ExpiredFragmentBinding;", 0);
		delegatedProperties = new KProperty[1];
		delegatedProperties[0] = Reflection.property1(hs);
	}

	public ExpiredFragment() {
		super(R.layout.expired_fragment);
		// The lambda calls requireView(), so the binding can only be read once the view exists,
		// which is why the first read comes after super in onViewCreated.
		this.viewBinding$delegate = FragmentViewBindings.viewBindingFragment(this, fragment -> ExpiredFragmentBinding.bind(fragment.requireView()));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		ExpiredFragmentBinding viewBinding = (ExpiredFragmentBinding) viewBinding$delegate
				.getValue(this, delegatedProperties[0]);
		viewBinding.closeBtn.setOnClickListener(new ActionClickListener(this, 1));
		// Marks the request as opened from HOME when moving to the plan-choosing screen.
		viewBinding.subscribeBtn.setOnClickListener(v -> NavigationExtensionsKt.navigate2(this, new ActionToSubscriptionDirections(ChoosePlanFragment.OpenedFrom.HOME)));
	}
}
