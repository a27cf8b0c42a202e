/*
 * One shared presenter draws every row header: it inflates an icon-and-label view, always sets the
 * header's name, and sets the icon only when the header is an IconHeaderItem.
 */
package navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import com.ellato.R

/** Draws every navigation header with its icon. */
class IconHeaderPresenterSelector : PresenterSelector() {
    private val presenter = IconHeaderPresenter()

    override fun getPresenter(item: Any?): Presenter = presenter

    private class IconHeaderPresenter : RowHeaderPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tv_icon_header_item, parent, false))

        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            // Every bound item must be a Row; anything else throws ClassCastException.
            val header = (item as Row).headerItem
            viewHolder.view.findViewById<TextView>(R.id.header_label)!!.text = header.name
            (header as? IconHeaderItem)?.let {
                viewHolder.view.findViewById<ImageView>(R.id.header_icon)!!.setImageResource(it.icon)
            }
        }

        /**
         * Overrides the base unbind with nothing, so the bound text and icon stay on the view.
         */
        override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
    }
}
