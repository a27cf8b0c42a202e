/*
 * Handles check changes for the three protocol radio buttons of SelectProtocolFragment. Events
 * where a button becomes unchecked are ignored. When a button becomes checked, the other two are
 * unchecked and the checked button is mapped to a ConnectionListener value. A coroutine is then
 * launched in the view model's scope to run SetVpnProtocol with that value.
 */
package app.selectprotocol;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import connection.ConnectionListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.ellato.databinding.SelectProtocolFragmentBinding;
import com.ellato.ui.settings.selectprotocol.SelectProtocolFragment;

import java.util.Objects;

public final class ProtocolRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectProtocolFragment this$0;
    public final SelectProtocolFragmentBinding $this_with;

    public ProtocolRadioListener(SelectProtocolFragment selectProtocolFragment, SelectProtocolFragmentBinding selectProtocolFragmentBinding) {
        this.this$0 = selectProtocolFragment;
        this.$this_with = selectProtocolFragmentBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ConnectionListener connectionListener;
        SelectProtocolFragment selectProtocolFragment = this.this$0;
        SelectProtocolFragmentBinding selectProtocolFragmentBinding = this.$this_with;
        Intrinsics.checkNotNullParameter(selectProtocolFragment, "this$0");
        Intrinsics.checkNotNullParameter(selectProtocolFragmentBinding, "$this_with");
        if (z) {
            // Only MaterialRadioButton instances get this mutual exclusion, and buttons are
            // matched with Intrinsics.areEqual.
            if (compoundButton instanceof MaterialRadioButton) {
                // Only the button just checked stays checked.
                MaterialRadioButton radioButton = (MaterialRadioButton) compoundButton;
                // The exclusion uses the fragment's current binding, but the mapping below
                // compares against the captured $this_with binding, so both are expected to hold
                // the same buttons.
                SelectProtocolFragmentBinding binding = selectProtocolFragment.getViewBinding();
                if (!Intrinsics.areEqual(radioButton, binding.ikev2Button)) {
                    // If the other buttons carry this listener, the resulting calls arrive with z
                    // false and return at once.
                    binding.ikev2Button.setChecked(false);
                }
                if (!Intrinsics.areEqual(radioButton, binding.openVpnTcpButton)) {
                    binding.openVpnTcpButton.setChecked(false);
                }
                if (!Intrinsics.areEqual(radioButton, binding.openVpnUdpButton)) {
                    binding.openVpnUdpButton.setChecked(false);
                }
            }
            if (Intrinsics.areEqual(compoundButton, selectProtocolFragmentBinding.ikev2Button)) {
                connectionListener = ConnectionListener.IKEv2;
            } else if (Intrinsics.areEqual(compoundButton, selectProtocolFragmentBinding.openVpnTcpButton)) {
                connectionListener = ConnectionListener.OPEN_VPN_TCP;
            } else {
                // A checked button that is none of the three maps to null, and then nothing is
                // launched.
                connectionListener = Intrinsics.areEqual(compoundButton, selectProtocolFragmentBinding.openVpnUdpButton) ? ConnectionListener.OPEN_VPN_UDP : null;
            }
            if (connectionListener != null) {
                ProtocolViewModel viewModel = selectProtocolFragment.viewModel.getValue();
                // Throws NullPointerException if the lazy holder yields null, before any coroutine
                // starts.
                Objects.requireNonNull(viewModel);
                // The value is copied into a final local so the lambda can capture it.
                final ConnectionListener protocol = connectionListener;
                // viewModelScope cancels the coroutine when the view model is cleared. The empty
                // context and DEFAULT start leave dispatching to that scope, and the lambda
                // forwards its continuation to SetVpnProtocol.invoke.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new SetVpnProtocol(viewModel, protocol).invoke((Continuation<? super Unit>) c));
            }
        }
    }
}
