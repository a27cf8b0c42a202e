/*
 * Shows an on-site payment page in a WebView and hands the purchase outcome back to the screen
 * that opened it. onCreateView sets up the WebView, gives page scripts a PaymentWebBridge built on
 * the shared PaymentViewModel, and loads a URL that carries the device id, an optional email, the
 * currency and the language. onViewCreated collects viewModel.result. A Success or Failure is
 * posted as a "PURCHASE_RESULT" fragment result, and then the fragment navigates up. The binding
 * is non-null only between onCreateView and onDestroyView.
 */
package com.ellato.ui.onsitepayment

import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.common.AppHelpers2
import app.core.ActionOutcome
import app.core.NavigationExtensionsKt.navigateUp
import app.payment.DevAuthWebViewClient
import app.payment.OnSitePaymentFragmentArgs
import app.payment.PaymentViewModel
import app.payment.PaymentWebBridge
import com.ellato.databinding.OnSitePaymentFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class OnSitePaymentFragment : Fragment() {

    private val navArgs by navArgs<OnSitePaymentFragmentArgs>()
    private val viewModel by viewModel<PaymentViewModel>()

    private var binding: OnSitePaymentFragmentBinding? = null

    /**
     * The shop URL comes from the "ellato.shopUrl" system property and falls back to the built-in
     * default when that property is unset.
     */
    private val baseUrl = System.getProperty("ellato.shopUrl", "https://shop.example/order-android/")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnSitePaymentFragmentBinding.inflate(layoutInflater, container, false)
        // binding was assigned on the line above, so this non-null assertion cannot fail here.
        val itWebView = binding!!.webView
        // The build environment is fixed at compile time; only staging builds enable debugging
        WebView.setWebContentsDebuggingEnabled("production" == "staging")
        itWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        itWebView.settings.builtInZoomControls = false
        itWebView.settings.setSupportZoom(false)
        itWebView.settings.loadWithOverviewMode = true
        itWebView.settings.useWideViewPort = true
        // JavaScript must be enabled for page scripts to call the "JSChoosePlan" interface that is
        // registered just below.
        itWebView.settings.javaScriptEnabled = true
        itWebView.settings.setSupportMultipleWindows(true)
        // Page scripts reach the bridge, and through it the view model, under the name
        // "JSChoosePlan".
        itWebView.addJavascriptInterface(PaymentWebBridge(viewModel), "JSChoosePlan")
        if ("production" == "staging") {
            itWebView.webViewClient = DevAuthWebViewClient(baseUrl)
        }
        // ANDROID_ID can be null. The elvis operator then leaves deviceId empty instead of
        // inserting the text "null". For example, an id of "abc" gives "?deviceId=abc".
        var url =
            baseUrl + "?deviceId=" + (Settings.Secure.getString(
                requireContext().contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: "")
        val userInfo = AppHelpers2.detailsOf(viewModel.sessionState)
        if (userInfo != null) {
            // Uri.encode escapes characters such as "@" and "+", so the address stays a single
            // intact query value.
            url += "&email=" + Uri.encode(userInfo.email)
        }
        // The currency and language values are appended without encoding. toLanguageTag gives tags
        // such as "en-US".
        url += "&currency=" + navArgs.currencyCode
        url += "&language=" + Locale.getDefault().toLanguageTag()
        itWebView.loadUrl(url)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the inflated views while the fragment instance itself may
        // live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope follows the view lifecycle, so collection stops at onDestroyView.
        // launchWhenStarted also suspends it while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.result.collect { result ->
                when (result) {
                    is ActionOutcome.Success -> setFragmentResult(
                        "PURCHASE_RESULT",
                        bundleOf(
                            "BUNDLE_KEY_RESULT" to true,
                            "BUNDLE_KEY_IS_CREATE_ACCOUNT" to result.data
                        )
                    )
                    is ActionOutcome.Failure -> setFragmentResult(
                        "PURCHASE_RESULT",
                        bundleOf(
                            "BUNDLE_KEY_RESULT" to false,
                            "BUNDLE_KEY_ERROR" to result.throwable.message
                        )
                    )
                    else -> {}
                }
                // Navigation runs only after the fragment result is set, so the listener receives
                // the outcome before this screen closes. Any other outcome leaves the page open.
                when (result) {
                    is ActionOutcome.Success, is ActionOutcome.Failure -> navigateUp(this@OnSitePaymentFragment)
                    else -> {}
                }
            }
        }
    }
}
