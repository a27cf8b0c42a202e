/*
 * Runs the home screen of a VPN app. It shows the connection state from a connection view model,
 * wires its buttons to navigation and to a billing purchase flow, and starts coroutines on the
 * view lifecycle scope that run helper objects from app.home.observers. Each helper is given this
 * fragment and reaches back through the public binding, view models, job fields and callbacks.
 * Billing is set up in onViewCreated, so a purchase can only start after that. applyUiStatus draws
 * the current status and restarts the timer, onResume draws it again, and onDestroyView cancels
 * the timer and purchase jobs.
 */
package com.ellato.ui.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseNavFragment
import app.billing2.BillingIntegrator
import app.billing2.BillingViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ellato.R
import com.ellato.databinding.HomeFragmentBinding
import app.ui.LoadingDialog
import app.home.observers.CheckUserStatusLambda
import app.home.observers.ObserveConnectionUIStatusLambda
import app.home.observers.ObserveCurrentServerLambda
import app.home.observers.ObserveInAppReviewLambda
import app.home.observers.ObserveNotificationLambda
import app.home.observers.ObserveShowSelectAccountTypeDialogStateLambda
import app.home.observers.ObserveUserStatusUIStateLambda
import app.home.observers.ClickActionListener
import app.home.observers.TimerUpdateJob
import app.home.observers.ConnectionViewModel as HomeViewModel
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import billing.BillingManager as TrafficRepository
import app.vpn.ConnectionViewModel
import app.vpn.VpnStatusKt

class HomeFragment : BaseNavFragment(R.layout.home_fragment) {

    private val viewBinding: HomeFragmentBinding by viewBinding(HomeFragmentBinding::bind)
    val homeViewModel: HomeViewModel by viewModel()
    val connectionViewModel: ConnectionViewModel by viewModel()
    private val billingViewModel: BillingViewModel by viewModel()
    private val trafficRepository: TrafficRepository by inject()
    private var timerJob: Job? = null
    private var purchaseJob: Job? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Assigned in onViewCreated for each new view, so tryToPurchase throws
     * UninitializedPropertyAccessException if it runs before then.
     */
    private lateinit var billingIntegrator: BillingIntegrator

    /**
     * Returns the Job of a coroutine that waits until the view lifecycle is at least STARTED and
     * then starts the purchase with the host activity.
     */
    fun tryToPurchase() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        billingIntegrator.startPurchase(requireActivity())
    }

    /**
     * Reads the status value at the moment of the call and draws it. It sets the animation, the
     * status text and colour, and the timer, then returns the same status object.
     */
    private fun applyUiStatus(): ConnectionViewModel.ConnectionUIStatus {
        val uiStatus = connectionViewModel.uiStatus.value
        with(viewBinding.quickConnectAnimation) {
            val animationState = uiStatus.animationState
            // the first state stops the animation, the next two play it from the state's section
            when (animationState.ordinal) {
                // An ordinal above 2 matches no branch, so the animation is left as it was.
                0 -> stop()
                1, 2 -> {
                    setSection(animationState.code)
                    playAnimation()
                }
            }
        }
        viewBinding.vpnStatus.apply {
            // The text and the colour are both looked up from the same connectionStatusText, so
            // they always change together.
            text = getString(VpnStatusKt.statusText(uiStatus.connectionStatusText))
            setTextColor(ContextCompat.getColor(requireContext(), VpnStatusKt.statusColor(uiStatus.connectionStatusText)))
        }
        // The old timer is cancelled first, because this runs on every resume and every status
        // update. Without this, several timer coroutines would update the same views at once.
        timerJob?.cancel()
        if (uiStatus.timerEnabled) {
            timerJob = viewLifecycleOwner.lifecycleScope
                .launchWhenStarted { timerUpdateJob() }
        }
        return uiStatus
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Purchase coroutines are also cancelled, so a purchase started from the banner does not
        // outlive the view.
        timerJob?.cancel()
        purchaseJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The animation is stopped while paused. applyUiStatus in onResume starts it again if the
        // state still needs it.
        viewBinding.quickConnectAnimation.stop()
    }

    override fun onResume() {
        super.onResume()
        // The user status is checked again on every resume, in its own coroutine, while the UI
        // status is drawn at once on the next line.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { checkUserStatus() }
        applyUiStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with the view lifecycle scope, so a recreated view gets a new integrator tied to
        // its own scope.
        billingIntegrator = BillingIntegrator(
            trafficRepository = trafficRepository,
            billingViewModel = billingViewModel,
            lifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope,
            sku = "basic_monthly",
            showDialog = {
                loadingDialog?.show()
                    ?: LoadingDialog(requireContext())
                        .apply {
                            // The elvis branch runs only when loadingDialog is null, because
                            // show() returns Unit. So the dialog is created once and reused.
                            // Dismissing it cancels purchaseJob; hideDialog only hides it, which
                            // does not fire this listener.
                            setOnDismissListener { purchaseJob?.cancel() }
                            show()
                        }
                        .also { loadingDialog = it }
            },
            hideDialog = {
                loadingDialog?.hide()
            },
            purchaseSuccess = {
                context?.let {
                    // Shown only while the fragment still has a context. It cannot be cancelled,
                    // so the user must close it with the button.
                    AlertDialog.Builder(it)
                        .setMessage(it.getString(R.string.choose_plan_success_payment_dialog))
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.choose_plan_success_payment_dialog_positive_btn
                        ) { _, _ ->
                            // do nothing
                        }
                        .create()
                        .show()
                }
            },
            purchaseError = { error ->
                error.message?.let { getViewModel().showMessage(it, 1) }
            }
        )

        viewBinding.quickConnectClickArea.setOnClickListener { connectionViewModel.toggleConnection() }
        viewBinding.currentLocationBtn.setOnClickListener { findNavController().navigate(R.id.action_to_quick_connection_dialog) }
        viewBinding.getPremiumBtn.setOnClickListener { findNavController().navigate(R.id.open_choose_plan) }
        // The pause behaviour lives in ClickActionListener, which gets this fragment.
        viewBinding.pauseBtn.setOnClickListener(ClickActionListener(this, 0))
        viewBinding.upgradeToPremiumBanner.setOnClickListener { onUpgradeClicked() }
        viewBinding.addMbBtn.setOnClickListener { findNavController().navigate(R.id.action_to_add_traffic) }

        // Each observer runs in its own coroutine, so one that suspends for a long time cannot
        // block the others. Each one suspends while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vpnState()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeNotification()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeCurrentServer()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeConnectionUiStatus(::applyUiStatus)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeInAppReview()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeShowSelectAccountTypeDialogState()
        }
    }

    /** The binding, as the home helpers in app.home.observers read it. */
    val binding: HomeFragmentBinding
        get() = viewBinding

    /** The VPN view model under the name the home helpers call. */
    fun getVpnViewModel(): ConnectionViewModel = connectionViewModel

    /** The free-tier countdown of remaining traffic; ObserveUserStatusUIStateLambda restarts it. */
    var trafficCounterJob: Job? = null

    /** A slow-speed dialog while it is shown; DialogDismissListener clears it. */
    var slowSpeedDialog: AlertDialog? = null

    /** The upgrade banner: buys the basic plan. */
    fun onUpgradeClicked() {
        // Saved so that dismissing the loading dialog or destroying the view can cancel the
        // purchase.
        purchaseJob = tryToPurchase()
    }

    /** The positive button of the free plan's "can't pause" dialog: opens the plans. */
    fun handleClick() {
        findNavController().navigate(R.id.open_choose_plan)
    }

    /** Called by ObserveConnectionUIStatusLambda on every connection UI status. */
    fun updateConnectionStatus() {
        // Draws the latest status again; the returned status is discarded.
        applyUiStatus()
    }

    // The collectors and jobs of this screen live in app.home.observers.
    private suspend fun vpnState() = ObserveUserStatusUIStateLambda(this)()

    /**
     * Each helper is created anew on every call and run through its invoke operator.
     */
    private suspend fun observeNotification() = ObserveNotificationLambda(this)()

    private suspend fun observeCurrentServer() = ObserveCurrentServerLambda(this)()

    @Suppress("UNUSED_PARAMETER")
    private suspend fun observeConnectionUiStatus(onStatus: () -> Any) = ObserveConnectionUIStatusLambda(this)()

    private suspend fun observeInAppReview() = ObserveInAppReviewLambda(this)()

    private suspend fun observeShowSelectAccountTypeDialogState() = ObserveShowSelectAccountTypeDialogStateLambda(this)()

    private suspend fun checkUserStatus() = CheckUserStatusLambda(this)()

    /**
     * Unlike the other helpers, the timer is run through run() rather than invoke.
     */
    private suspend fun timerUpdateJob() = TimerUpdateJob(this).run()
}
