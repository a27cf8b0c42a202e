/*
 * Shows the device activation screen: instruction text with the activation link highlighted, a QR
 * code encoding the same link, and buttons for remote login, a new code and account creation.
 * ActivateViewModel polls only between onResume and onPause. Two observers run in the view
 * lifecycle scope while the view is at least started.
 */
package com.ellato.tv.ui.guest.activate

import activation.ActivateViewModel
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ellato.R
import com.ellato.tv.databinding.ActivateFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import polling.ActivationPoller
import util.QrCodes

class ActivateFragment : Fragment(R.layout.activate_fragment) {
    private val viewBinding by viewBinding(ActivateFragmentBinding::bind)
    private val viewModel by viewModel<ActivateViewModel>()
    private lateinit var activateLink: String
    private var pollTimer: ActivationPoller? = null

    override fun onDestroyView() {
        super.onDestroyView()
        pollTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the poll job here pairs with startPolling in onResume, so polling pauses
        // whenever the fragment is not resumed.
        viewModel.pollJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startPolling()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activateLink = getString(R.string.android_tv_activate_link)
        viewBinding.createAccountButton.isVisible = true
        // The span below starts at the first occurrence of the link in this formatted text. For
        // example, a link of length 20 found at index 10 is styled from 10 to 30, so the text
        // resource must contain the link.
        val activateText = getString(R.string.android_tv_activate_text2).format(activateLink)
        // Highlight the link inside the instruction text
        viewBinding.activateText.setText(
            SpannableStringBuilder().append(activateText).apply {
                setSpan(
                    TextAppearanceSpan(context, R.style.AppTheme_Main_Activation_Link),
                    activateText.indexOf(activateLink),
                    activateText.indexOf(activateLink) + activateLink.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            },
            TextView.BufferType.SPANNABLE
        )
        try {
            // The dimension resource is read in pixels and truncated to Int for both width and
            // height, which gives a square bitmap.
            viewBinding.qrCodeImage.setImageBitmap(
                QrCodes.generate(
                    width = resources.getDimension(R.dimen.qr_code_size).toInt(),
                    height = resources.getDimension(R.dimen.qr_code_size).toInt(),
                    content = activateLink
                )
            )
        } catch (e: Exception) {
            // A failed QR code generation leaves the image empty
        }

        // Each collector runs in the view lifecycle's scope, so it is suspended while the view is
        // below STARTED and cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeActivation()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeDeviceState()
        }

        with(viewBinding) {
            loginWithRemoteButton.setOnClickListener {
                onLoginWithRemoteClick()
            }
            newCodeButton.setOnClickListener {
                onNewCodeClick()
            }
            createAccountButton.setOnClickListener {
                onCreateAccountClick()
            }
        }
    }
}
