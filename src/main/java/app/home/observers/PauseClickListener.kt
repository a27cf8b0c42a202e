package app.home.observers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import app.common.AppHelpers2
import com.ellato.R
import com.ellato.databinding.PausePopupBinding
import com.ellato.ui.home.HomeFragment

/**
 * Home's pause button: the pause menu (5, 15, 60 minutes, disconnect) under the button, or, on the
 * free plan, a dialog whose positive button opens the plans. These are the Home branches of the
 * shared ClickActionListener (kind 0) and PopupActionListener (kind 0), split out for this screen.
 */
internal class PauseClickListener(private val home: HomeFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppHelpers2.isFreePlan(home.homeViewModel.connectionState)) {
            // Without a context the fragment is not attached, and the click does nothing.
            val context = home.context ?: return
            val window = PopupWindow()
            val popup = PausePopupBinding.inflate(LayoutInflater.from(context))
            // Measured unspecified, so the popup takes the content's natural size.
            popup.root.measure(0, 0)
            popup.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val listener = PauseOptionListener(home, window)
            popup.pause5MinView.setOnClickListener(listener)
            popup.pause15MinView.setOnClickListener(listener)
            popup.pause1HourView.setOnClickListener(listener)
            popup.pauseDisconnectView.setOnClickListener(listener)
            window.contentView = popup.root
            window.width = popup.root.measuredWidth
            window.height = popup.root.measuredHeight
            // With the background set, a tap outside or the back key closes the popup.
            window.isOutsideTouchable = true
            window.isFocusable = true
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.showAsDropDown(home.binding.pauseBtn)
        } else {
            AlertDialog.Builder(home.requireContext())
                .setMessage(home.getString(R.string.home_cant_use_pause_dialog_msg))
                .setCancelable(true)
                .setPositiveButton(R.string.daily_limit_reached_dialog_positive_btn) { _, _ -> home.handleClick() }
                .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE)
                .create()
                .show()
        }
    }
}

/** One entry of the pause menu: pauses for its minutes or disconnects, then closes the menu. */
internal class PauseOptionListener(
    private val home: HomeFragment,
    private val window: PopupWindow,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.pause_5_min -> home.getVpnViewModel().pauseForMinutes(5)
            R.id.pause_15_min -> home.getVpnViewModel().pauseForMinutes(15)
            R.id.pause_1_hour -> home.getVpnViewModel().pauseForMinutes(60)
            R.id.pause_disconnect -> home.getVpnViewModel().disconnect()
        }
        window.dismiss()
    }
}
