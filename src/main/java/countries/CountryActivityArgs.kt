/*
 * Carries a Country to CountryActivity in a Bundle under the key "country". toBundle writes that
 * key and fromBundle reads the same one back.
 */
package countries

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ellato.tv.ui.user.country.Country

/** CountryActivity's arguments: the country whose servers it lists. */
data class CountryActivityArgs(val country: Country) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("country", country) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryActivityArgs {
            // Set before reading so the Parcelable is rebuilt with Country's class loader. A
            // bundle without "country" throws instead of giving arguments with no country.
            bundle.classLoader = Country::class.java.classLoader
            return CountryActivityArgs(
                bundle.getParcelable("country") ?: throw IllegalArgumentException("Argument \"country\" is missing")
            )
        }
    }
}
