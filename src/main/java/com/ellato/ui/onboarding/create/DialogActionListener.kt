package com.ellato.ui.onboarding.create

import android.view.View
import com.ellato.R
import util.openUrl

/**
 * The create-account sheet's close icon (kind 0, dismisses the sheet) and need-help link (kind 1,
 * opens the request page).
 */
class DialogActionListener(private val fragment: CreateAccountDialogFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.dismiss()
            else -> fragment.context?.let { it.openUrl(it.getString(R.string.hotbot_submit_request_url)) }
        }
    }
}
