package app.payment;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * WebViewClient, который автоматически подставляет учётные данные
 * при запросе HTTP-авторизации от сервера.
 */
public final class DevAuthWebViewClient extends WebViewClient {

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(httpAuthHandler, "handler");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(realm, "realm");

        // Answers every challenge with the same fixed user name and password, whatever the host or
        // realm, and never cancels.
        httpAuthHandler.proceed("dev", "YOUR_HTTP_AUTH_PASSWORD");
    }
}
