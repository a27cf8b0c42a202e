package navigation

import androidx.annotation.DrawableRes
import androidx.leanback.widget.HeaderItem

/** A navigation header with an icon before its name. */
class IconHeaderItem(name: String, id: Long, @DrawableRes val icon: Int) : HeaderItem(id, name)
