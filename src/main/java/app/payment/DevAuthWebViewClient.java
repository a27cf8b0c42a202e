package app.payment;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.k0_2;

/**
 * WebViewClient, который автоматически подставляет учётные данные
 * при запросе HTTP-авторизации от сервера.
 */
public final class DevAuthWebViewClient extends WebViewClient {

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        k0_2.f(webView, "view");
        k0_2.f(httpAuthHandler, "handler");
        k0_2.f(host, "host");
        k0_2.f(realm, "realm");

        // Answers every challenge with the same fixed user name and password, whatever the host or
        // realm, and never cancels.
        httpAuthHandler.proceed("dev", "YOUR_HTTP_AUTH_PASSWORD");
    }
}
