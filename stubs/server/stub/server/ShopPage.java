/*
 * Stand-in for the web shop's Android checkout page (https://shop.example/order-android/), which
 * OnSitePaymentFragment opens in a WebView with the JavaScript bridge "JSChoosePlan". StubServer
 * serves it under /order-android/: one page for the currency in its query, whose "Pay" button hands
 * the finished order (the transaction response the app parses) to JSChoosePlan.complete. It takes
 * no payment and sends nothing anywhere.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

final class ShopPage {
    private static final AtomicInteger orders = new AtomicInteger();

    private ShopPage() {
    }

    static void serve(HttpExchange ex) throws IOException {
        String currency = "USD";
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("currency=")) {
                currency = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8).replaceAll("[^A-Za-z]", "");
            }
        }
        String order = "{\"response\":{\"status\":200,\"message\":\"Transaction added\",\"transactionId\":\"shop-"
                + orders.incrementAndGet() + "\",\"planId\":\"monthly_999\",\"currency\":\"" + currency
                + "\",\"amount\":9.99,\"paymentService\":\"stripe\"}}";
        String page = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Order</title></head><body><h1>1 month</h1><p>9.99 " + currency + "</p>"
                + "<button id=\"pay\" onclick=\"pay()\">Pay</button>"
                + "<script id=\"order\" type=\"application/json\">" + order + "</script>"
                + "<script>function pay(){JSChoosePlan.complete(document.getElementById('order').textContent);}</script>"
                + "</body></html>";
        byte[] out = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
