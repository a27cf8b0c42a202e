package com.ellato.ui.expired;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.c_2;

import app.common.Intrinsics;

import app.ui.accounttype.ActionClickListener;

import app.ui.base.BaseNavFragment;

import by.kirich1409.viewbindingdelegate.l_2;
import by.kirich1409.viewbindingdelegate.q_2;

import com.ellato.R;
import com.ellato.databinding.ExpiredFragmentBinding;

import java.util.Objects;

import reflect.KProperty;

import unnamed.UnitCallbacks;

import runtime.PropertyReference;
import runtime.Reflection;

/**
 * Screen with a close and a subscribe button; the base class inflates R.layout.expired_fragment,
 * and the binding delegate reads views from it.
 */
public final class ExpiredFragment extends BaseNavFragment {
	public static final KProperty<Object>[] delegatedProperties;

	public final q_2 viewBinding$delegate;

	static {
		// This reference is the key the binding delegate is read with in onViewCreated, so index 0
		// must stay in step with that read.
		PropertyReference hs = new PropertyReference(ExpiredFragment.class,
				"viewBinding", "getViewBinding()Lcom/ellato/databinding/ExpiredFragmentBinding;", 0);
		Objects.requireNonNull(Reflection.factory);
		delegatedProperties = new KProperty[1];
		delegatedProperties[0] = hs;
	}

	public ExpiredFragment() {
		super(R.layout.expired_fragment);
		this.viewBinding$delegate = l_2.d(this, ExpiredFragmentBinding.class, 1, UnitCallbacks.noOpCallback);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Read only after super.onViewCreated, once the view hierarchy exists to bind to.
		ExpiredFragmentBinding viewBinding = (ExpiredFragmentBinding) viewBinding$delegate
				.a(this, delegatedProperties[0]);
		viewBinding.closeBtn.setOnClickListener(new ActionClickListener(this, 1));
		viewBinding.subscribeBtn.setOnClickListener(new c_2(this, 1));
	}
}
