package hint

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.ellato.R
import kotlinx.coroutines.Job

/** A hint over the screen's bottom: an icon and a line of text; [onDismiss] runs when it goes. */
class HintView(
    context: Context,
    @DrawableRes icon: Int,
    text: String,
    private val onDismiss: () -> Unit
) : FrameLayout(context) {
    /** Its display job, cancelled when the hint is removed early. */
    var job: Job? = null

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        LayoutInflater.from(context).inflate(R.layout.tv_hint_view, this, true)
        findViewById<ImageView>(R.id.hint_icon)!!.setImageResource(icon)
        findViewById<TextView>(R.id.hint_text)!!.text = text
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
    }
}
