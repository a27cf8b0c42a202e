/*
 * Hosts a single CountryFragment built from the country passed in the activity's navigation
 * arguments.
 */
package com.ellato.tv.ui.user.country

import androidx.fragment.app.Fragment
import androidx.navigation.navArgs

import base.SingleFragmentActivity

import countries.CountryActivityArgs
import countries.CountryFragment

class CountryActivity : SingleFragmentActivity() {
    /**
     * Resolved lazily from the launching intent's extras.
     */
    val navArgs by navArgs<CountryActivityArgs>()
    override fun createFragment(): Fragment = CountryFragment(navArgs.country)
}
