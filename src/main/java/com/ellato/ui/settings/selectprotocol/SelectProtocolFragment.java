package com.ellato.ui.settings.selectprotocol;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.core.NavigationExtensionsKt;
import app.selectprotocol.ObserveVpnProtocol;
import app.selectprotocol.ProtocolRadioListener;
import app.ui.base.BaseNavFragment;

import by.kirich1409.viewbindingdelegate.l_2;

import app.common.k0_2;

import reflection.callables.h;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.ellato.R;
import com.ellato.databinding.SelectProtocolFragmentBinding;

import java.util.Objects;

import k8.e_2;
import k8.f;
import k8.o_2;

import unnamed.i$j;

import v8.a_2;

import w8.j_2;
import w8.q_2;
import w8.w_2;

/**
 * Screen for choosing one of three VPN protocol buttons. Its view model is ProtocolViewModel,
 * resolved through ViewModelResolver with this fragment as both the callbacks object and the store
 * owner source.
 */
public final class SelectProtocolFragment extends BaseNavFragment {

    /**
     * Property descriptors for the view binding delegate. Index 0 is the viewBinding property, and
     * every binding lookup passes it.
     */
    public static final h<Object>[] delegatedProperties;

    public final e_2 viewModel;

    public final by.kirich1409.viewbindingdelegate.q_2 viewBindingDelegate;

    public SelectProtocolFragment() {
        super(R.layout.select_protocol_fragment);
        this.viewBindingDelegate = l_2.d(this, SelectProtocolFragmentBinding.class, 1, i$j.a_5);
        ViewModelStoreSupplier owner = new ViewModelStoreSupplier(this);
        this.viewModel = f.b(3, new ViewModelResolver(this, null, owner, null));
    }

    static {
        // The name and signature recorded here must match getViewBinding below.
        q_2 viewBinding = new q_2(SelectProtocolFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/SelectProtocolFragmentBinding;", 0);
        Objects.requireNonNull(w_2.a);
        delegatedProperties = new h[]{viewBinding};
    }

    // Leaves only the given protocol button checked.
    public static final void selectButton(SelectProtocolFragment fragment, MaterialRadioButton button) {
        SelectProtocolFragmentBinding binding = fragment.getViewBinding();
        if (!k0_2.b(button, binding.openVpnUdpButton)) {
            binding.openVpnUdpButton.setChecked(false);
        }
        if (!k0_2.b(button, binding.openVpnTcpButton)) {
            binding.openVpnTcpButton.setChecked(false);
        }
        if (!k0_2.b(button, binding.ikev2Button)) {
            binding.ikev2Button.setChecked(false);
        }
        // The other buttons are cleared first. The target is set only when it is not already
        // checked, so calling again with the checked button changes nothing on it.
        if (!button.isChecked()) {
            button.setChecked(true);
        }
    }

    public final SelectProtocolFragmentBinding getViewBinding() {
        return (SelectProtocolFragmentBinding) this.viewBindingDelegate.a(this, delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k0_2.f(view, "view");
        super.onViewCreated(view, bundle);
        LifecycleOwner owner = getViewLifecycleOwner();
        k0_2.e(owner, "viewLifecycleOwner");
        // Protocol updates are collected only while the view is at least started, and stop when
        // the view is destroyed, so they never reach a binding whose view is gone.
        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new ObserveVpnProtocol(this, null));
        SelectProtocolFragmentBinding binding = getViewBinding();
        // One listener instance is shared by all three buttons and is given the binding along with
        // the fragment.
        ProtocolRadioListener protocolRadioListener = new ProtocolRadioListener(this, binding);

        binding.ikev2Button.setOnCheckedChangeListener(protocolRadioListener);
        binding.openVpnTcpButton.setOnCheckedChangeListener(protocolRadioListener);
        binding.openVpnUdpButton.setOnCheckedChangeListener(protocolRadioListener);
        final class BackClickCallback extends j_2 implements a_2 {
            public BackClickCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Back in the app bar only navigates up. Nothing about the protocol is stored at
                // this point.
                NavigationExtensionsKt.navigateUp(SelectProtocolFragment.this);
                return o_2.a;
            }
        }
        binding.appBar.setOnBackClick(new BackClickCallback());
    }
}
