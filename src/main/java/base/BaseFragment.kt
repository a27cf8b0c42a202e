package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import vpn.api.AccountApi

/** A screen laid out from [layoutId] that can ask who is signed in. */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /** The signed-in account; its user id goes with a rewarded ad. */
    val accountApi: AccountApi by inject()
}
