/*
 * Exposes two JavaScript-callable methods to a WebView page. Each hands its string to a new action
 * object and runs it in a coroutine in the ViewModel's viewModelScope, so the work outlives the JS
 * call but is cancelled with the ViewModel.
 */
package app.payment;

import android.webkit.JavascriptInterface;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Мост между WebView страницы оплаты и нативным кодом приложения.
 */
public final class PaymentWebBridge {
    public final PaymentViewModel viewModel;

    public PaymentWebBridge(PaymentViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    /**
     * Вызывается из JS; данные обрабатываются в корутине ViewModel.
     */
    @JavascriptInterface
    public final void complete(String pairedData) {
        PaymentViewModel model = viewModel;
        // A null string from JavaScript is ignored: no coroutine is launched and nothing is
        // reported back to the page.
        if (pairedData != null) {
            // launch returns at once, so the JavaScript call does not wait for the action; a fresh
            // PaymentCompleteAction is built for each call.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new PaymentCompleteAction(model, pairedData).run((Continuation) c));
        }
    }

    /**
     * Вызывается из JS; данные обрабатываются в корутине ViewModel.
     */
    @JavascriptInterface
    public final void loginAfterComplete(String loginData) {
        PaymentViewModel model = viewModel;
        if (loginData != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new LoginAfterCompleteAction(model, loginData).run((Continuation) c));
        }
    }
}
