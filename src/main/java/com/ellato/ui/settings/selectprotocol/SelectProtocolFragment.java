/*
 * Shows a settings screen where the user picks one of three VPN protocols, each a radio button.
 * The constructor sets up a view binding read from the fragment's view and a lazily resolved
 * ProtocolViewModel, with the fragment itself as the owner of the view model. Once the view
 * exists, onViewCreated starts an ObserveVpnProtocol collector, gives all three buttons one shared
 * ProtocolRadioListener and makes the app bar's back action navigate up. selectButton keeps the
 * buttons mutually exclusive by clearing every button except the chosen one.
 */
package com.ellato.ui.settings.selectprotocol;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.core.NavigationExtensionsKt;
import app.selectprotocol.ObserveVpnProtocol;
import app.selectprotocol.ProtocolRadioListener;
import app.ui.base.BaseNavFragment;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.ellato.R;
import com.ellato.databinding.SelectProtocolFragmentBinding;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.selectprotocol.ProtocolViewModel;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class SelectProtocolFragment extends BaseNavFragment {

    /**
     * Property metadata handed to the binding delegate; index 0 is the viewBinding property,
     * filled once by the static block before any instance exists.
     */
    public static final KProperty<Object>[] delegatedProperties;

    /**
     * Resolved on the first getValue call. LazyThreadSafetyMode.NONE takes no lock, so it must
     * only be read from one thread, normally the main thread.
     */
    public final Lazy<ProtocolViewModel> viewModel;

    /**
     * Creates the binding from the fragment's current view, so it is only usable while that view
     * exists.
     */
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBindingDelegate;

    public SelectProtocolFragment() {
        super(R.layout.select_protocol_fragment);
        // requireView throws IllegalStateException when the fragment has no view, so
        // getViewBinding must not be called before onCreateView or after the view is destroyed.
        this.viewBindingDelegate = FragmentViewBindings.viewBindingFragment(this, (SelectProtocolFragment f) -> SelectProtocolFragmentBinding.bind(f.requireView()));
        // The supplier hands back this fragment as the ViewModelStoreOwner, so the view model
        // lives in this fragment's store rather than the activity's; the qualifier and parameters
        // are passed as null.
        ViewModelStoreSupplier owner = new ViewModelStoreSupplier(this);
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, owner, null));
    }

    static {
        // Only describes the getter for the delegate; it has no other state.
        PropertyReference1Impl viewBinding = new PropertyReference1Impl(SelectProtocolFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/SelectProtocolFragmentBinding;", 0);
        delegatedProperties = new KProperty[]{viewBinding};
    }

    // Leaves only the given protocol button checked.
    public static final void selectButton(SelectProtocolFragment fragment, MaterialRadioButton button) {
        // Example: with ikev2Button passed in, the UDP and TCP buttons are unchecked, ikev2 is
        // skipped by its own test, and it is then checked only if it was not already.
        SelectProtocolFragmentBinding binding = fragment.getViewBinding();
        // areEqual falls back to equals, which for views is identity, so only the exact button
        // object passed in is spared.
        if (!Intrinsics.areEqual(button, binding.openVpnUdpButton)) {
            binding.openVpnUdpButton.setChecked(false);
        }
        if (!Intrinsics.areEqual(button, binding.openVpnTcpButton)) {
            binding.openVpnTcpButton.setChecked(false);
        }
        if (!Intrinsics.areEqual(button, binding.ikev2Button)) {
            binding.ikev2Button.setChecked(false);
        }
        // setChecked notifies the change listener only when the state really changes, and this
        // guard also skips the call when the button is already on.
        if (!button.isChecked()) {
            button.setChecked(true);
        }
    }

    public final SelectProtocolFragmentBinding getViewBinding() {
        return (SelectProtocolFragmentBinding) this.viewBindingDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The view lifecycle is used rather than the fragment's, so the collector is cancelled
        // when the view is destroyed and cannot touch a stale binding.
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // launchWhenStarted suspends the block while the view is below STARTED and resumes it when
        // the view is started again.
        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((scope, c) -> new ObserveVpnProtocol(this).invoke((Continuation<? super Unit>) c));
        SelectProtocolFragmentBinding binding = getViewBinding();
        // One listener instance serves all three buttons, so it receives the button that changed
        // as its argument.
        ProtocolRadioListener protocolRadioListener = new ProtocolRadioListener(this, binding);

        binding.ikev2Button.setOnCheckedChangeListener(protocolRadioListener);
        binding.openVpnTcpButton.setOnCheckedChangeListener(protocolRadioListener);
        binding.openVpnUdpButton.setOnCheckedChangeListener(protocolRadioListener);
        // A Kotlin zero-argument function returning Unit, the form the app bar expects for its
        // back callback.
        final class BackClickCallback extends Lambda implements Function0 {
            public BackClickCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                NavigationExtensionsKt.navigateUp(SelectProtocolFragment.this);
                return Unit.INSTANCE;
            }
        }
        // Registered after the buttons; back always navigates up, whatever protocol is checked.
        binding.appBar.setOnBackClickListener(new BackClickCallback());
    }
}
