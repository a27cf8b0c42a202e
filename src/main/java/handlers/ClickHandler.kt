/*
 * Sends a click on the traffic-exceeded screen to the fragment's ad view model, which is read from
 * its delegate when the click happens.
 */
package handlers

import ads.AdViewModel
import android.view.View
import com.ellato.ui.trafficexceeded.TrafficExceededFragment

/** The traffic-exceeded screen's watch-ad button. */
class ClickHandler(private val fragment: TrafficExceededFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.`adViewModel$delegate`.value as AdViewModel).watchAdClicked()
    }
}
