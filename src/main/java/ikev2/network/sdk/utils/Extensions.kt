/*
 * Gives all preference helpers one private preferences file opened under a fixed name.
 */
package ikev2.network.sdk.utils

import android.content.Context
import android.content.SharedPreferences

const val PREFERENCES = "preferences"

fun Context.getSharedPreferences(): SharedPreferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
