package app.payment;

import android.webkit.JavascriptInterface;

import androidx.lifecycle.ViewModelKt;

import app.common.k0_2;

/**
 * Мост между WebView страницы оплаты и нативным кодом приложения.
 */
public final class PaymentWebBridge {
    public final PaymentViewModel viewModel;

    public PaymentWebBridge(PaymentViewModel viewModel) {
        k0_2.f(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    /**
     * Вызывается из JS; данные обрабатываются в корутине ViewModel.
     */
    @JavascriptInterface
    public final void complete(String pairedData) {
        PaymentViewModel model = viewModel;
        // A null argument from the page is dropped without any call into the ViewModel.
        if (pairedData != null) {
            // JavascriptInterface methods run on a WebView background thread, so the work is
            // handed to the ViewModel's scope instead of running here.
            m3.a_2.t(ViewModelKt.getViewModelScope(model), null, 0, new PaymentCompleteAction(model, pairedData, null), 3, null);
        }
    }

    /**
     * Вызывается из JS; данные обрабатываются в корутине ViewModel.
     */
    @JavascriptInterface
    public final void loginAfterComplete(String loginData) {
        PaymentViewModel model = viewModel;
        if (loginData != null) {
            m3.a_2.t(ViewModelKt.getViewModelScope(model), null, 0, new LoginAfterCompleteAction(model, loginData, null), 3, null);
        }
    }
}
