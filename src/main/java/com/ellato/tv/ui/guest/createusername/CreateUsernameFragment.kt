/*
 * Shows the username-creation instructions. The order URL is formatted into the text, highlighted
 * with the activation link style, and encoded into a QR code image.
 */
package com.ellato.tv.ui.guest.createusername

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ellato.R
import com.ellato.tv.databinding.CreateUsernameFragmentBinding
import util.QrCodes

class CreateUsernameFragment : Fragment(R.layout.create_username_fragment) {
    private val viewBinding by viewBinding(CreateUsernameFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orderUrl = getString(R.string.hotbot_order_url)
        // The highlight span covers the first occurrence of the URL in this formatted text, from
        // its index to that index plus the URL length.
        val createUsernameText = getString(R.string.android_tv_create_username_text2).format(orderUrl)
        // Highlight the order link inside the instruction text
        viewBinding.orderText.setText(
            SpannableStringBuilder().append(createUsernameText).apply {
                setSpan(
                    TextAppearanceSpan(context, R.style.AppTheme_Main_Activation_Link),
                    createUsernameText.indexOf(orderUrl),
                    createUsernameText.indexOf(orderUrl) + orderUrl.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            },
            TextView.BufferType.SPANNABLE
        )
        try {
            // Both sides use the same pixel dimension truncated to Int. The bitmap is applied only
            // when generate returns non-null, and any exception leaves the image unset.
            QrCodes.generate(
                width = resources.getDimension(R.dimen.qr_code_size).toInt(),
                height = resources.getDimension(R.dimen.qr_code_size).toInt(),
                content = getString(R.string.hotbot_order_url)
            )?.let {
                viewBinding.qrCodeImage.setImageBitmap(it)
            }
        } catch (e: Exception) {
            // A failed QR code generation leaves the image empty
        }
    }
}
