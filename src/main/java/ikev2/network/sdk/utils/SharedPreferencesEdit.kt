package ikev2.network.sdk.utils

import android.content.SharedPreferences

/**
 * The body of core-ktx's SharedPreferences.edit. The build's AAR class jar leaves out the
 * META-INF kotlin_module files, without which Kotlin cannot see core-ktx's top-level functions;
 * once it keeps them, callers can import androidx.core.content.edit again and this file can go.
 */
inline fun SharedPreferences.edit(
    commit: Boolean = false,
    action: SharedPreferences.Editor.() -> Unit
) {
    val editor = edit()
    action(editor)
    if (commit) {
        editor.commit()
    } else {
        editor.apply()
    }
}
