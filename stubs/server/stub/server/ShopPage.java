/*
 * Stand-in for the web shop's Android checkout page (https://shop.example/order-android/), which
 * OnSitePaymentFragment opens in a WebView with the JavaScript bridge "JSChoosePlan". StubServer
 * serves it under /order-android/: one page for the currency in its query, whose "Pay" button posts
 * the order to the same address and hands the shop's answer, the finished order (the transaction
 * response the app parses), to JSChoosePlan.complete. The shop records the paid plan for the
 * account of the query's email (the app adds it when signed in). It takes no payment and sends
 * nothing anywhere.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class ShopPage {
    private static final AtomicInteger orders = new AtomicInteger();

    private ShopPage() {
    }

    static void serve(HttpExchange ex, Backend backend) throws IOException {
        Map<String, String> query = StubServer.form(ex.getRequestURI().getRawQuery());
        String currency = query.getOrDefault("currency", "USD").replaceAll("[^A-Za-z]", "");
        String page;
        if ("POST".equals(ex.getRequestMethod())) {
            String orderId = "shop-" + orders.incrementAndGet();
            backend.shopOrder(query.get("email"), orderId, "monthly_999", currency);
            page = "{\"response\":{\"status\":200,\"message\":\"Transaction added\",\"transactionId\":\"" + orderId
                    + "\",\"planId\":\"monthly_999\",\"currency\":\"" + currency
                    + "\",\"amount\":9.99,\"paymentService\":\"stripe\"}}";
        } else {
            page = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>Order</title></head><body><h1>1 month</h1><p>9.99 " + currency + "</p>"
                    + "<button id=\"pay\" onclick=\"pay()\">Pay</button>"
                    + "<script>function pay(){fetch(location.href,{method:'POST'}).then(r=>r.text()).then(o=>JSChoosePlan.complete(o));}</script>"
                    + "</body></html>";
        }
        byte[] out = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", page.startsWith("{") ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
