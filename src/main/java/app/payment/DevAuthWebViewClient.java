package app.payment;

import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * WebViewClient, который автоматически подставляет учётные данные
 * при запросе HTTP-авторизации от сервера.
 */
public final class DevAuthWebViewClient extends WebViewClient {
    private final String pageHost;

    public DevAuthWebViewClient(String pageUrl) {
        this.pageHost = Uri.parse(pageUrl).getHost();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(httpAuthHandler, "handler");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(realm, "realm");

        // The fixed credentials answer only the payment page's own host; any other challenge is
        // cancelled.
        if (host.equals(pageHost)) {
            httpAuthHandler.proceed("dev", "YOUR_HTTP_AUTH_PASSWORD");
        } else {
            httpAuthHandler.cancel();
        }
    }
}
