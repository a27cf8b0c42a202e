/*
 * Splash screen that shows the app version and routes the user according to SplashViewModel's
 * splashUseCaseResult. Connected and Guest move to other destinations through navigate2. Idle and
 * FreemiumBlockedByCountry show a dialog that cannot be cancelled, and its single button calls
 * exitActivity. The layout is inflated from the resource passed to BaseNavFragment, and a delegate
 * binds it.
 */
package com.ellato.ui.splash

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.core.NavigationExtensionsKt
import app.measurement.AppUtils
import app.ui.base.BaseNavFragment
import app.util.IntentUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ellato.R
import com.ellato.databinding.SplashFragmentBinding
import com.ellato.ui.onboarding.OnBoardingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chooseplan.actions.OnboardingDirections
import splash.SplashViewModel
import splash.SplashUseCase

class SplashFragment : BaseNavFragment(R.layout.splash_fragment) {

    private val viewModel: SplashViewModel by viewModel()
    /**
     * The delegate binds the already inflated splash_fragment layout, so it is usable only while
     * the view exists.
     */
    private val viewBinding by viewBinding(SplashFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            // The label joins the localized prefix and the version name with one space. For
            // example, "Version" and "2.3" give "Version 2.3".
            currentVersion.text = String.format(
                "%s %s",
                getString(R.string.current_version_txt),
                IntentUtils.versionName(requireContext())
            )
        }
        // Emissions are handled only while the view is at least STARTED, so no dialog or
        // navigation fires while the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.splashUseCaseResult.collect {
                when (it) {
                    // Idle is answered with the not-allowed dialog. Because it is not cancelable,
                    // back presses and outside taps cannot dismiss it, and the button's
                    // exitActivity is the only way out.
                    SplashUseCase.SplashResult.Idle -> {
                        // If the fragment has no context, context?.let skips the dialog entirely.
                        context?.let { ctx ->
                            AlertDialog.Builder(ctx)
                                .setMessage(getString(R.string.basic_is_not_allowed_dialog_msg))
                                .setCancelable(false)
                                .setPositiveButton(
                                    R.string.basic_is_not_allowed_dialog_positive_btn
                                ) { _, _ ->
                                    viewModel.exitActivity()
                                }
                                .create()
                                .show()
                        }
                    }

                    SplashUseCase.SplashResult.Connected -> {
                        NavigationExtensionsKt.navigate2(this@SplashFragment, ActionOnlyNavDirections(R.id.action_to_user_navigation))
                    }

                    is SplashUseCase.SplashResult.FreemiumBlockedByCountry -> {
                        // The message embeds the blocked country's name as produced by
                        // AppUtils.localizedCountryName for this context.
                        context?.let { ctx ->
                            AlertDialog.Builder(ctx)
                                .setMessage(getString(R.string.basic_is_not_allowed_by_country_dialog_msg, AppUtils.localizedCountryName(ctx, it.blockedCountry, "")))
                                .setCancelable(false)
                                .setPositiveButton(
                                    R.string.close_btn
                                ) { _, _ ->
                                    viewModel.exitActivity()
                                }
                                .create()
                                .show()
                        }
                    }

                    is SplashUseCase.SplashResult.Guest -> {
                        // The guest's purchaseToken is forwarded to the onboarding destination
                        // together with OnBoardingFragment.Show.NONE.
                        NavigationExtensionsKt.navigate2(this@SplashFragment,
                            OnboardingDirections(
                                it.purchaseToken,
                                OnBoardingFragment.Show.NONE
                            )
                        )
                    }
                }
            }
        }
    }
}
