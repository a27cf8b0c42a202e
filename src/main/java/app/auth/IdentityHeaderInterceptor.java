/*
 * Adds an X-Identity header holding a fixed string constant to every request that passes through
 * an OkHttp chain. The request is rebuilt from its URL, method, body, existing headers and a copy
 * of its tags, then passed to the next interceptor.
 */
package app.auth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class IdentityHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        String name;
        String valueOf;
        // The chain is cast to RealInterceptorChain, so any other Chain implementation fails here
        // with a ClassCastException.
        Request request = ((RealInterceptorChain) chain).request();

        Objects.requireNonNull(request);

        new LinkedHashMap();
        HttpUrl httpUrl = request.url();
        String str = request.method();
        RequestBody requestBody = request.body();

        Map mutableMap = request.getTags$okhttp().isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.getTags$okhttp());
        Headers.Builder newBuilder = request.headers().newBuilder();
        String obj = "YOUR_IDENTITY_TOKEN";

        name = "X-Identity";
        valueOf = obj;
        // add appends rather than replaces, so a request that already has an X-Identity header
        // ends up with two values.
        newBuilder.add(name, valueOf);
        if (httpUrl != null) {
            Map tags = mutableMap.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(mutableMap));
            return ((RealInterceptorChain) chain).proceed(new Request(httpUrl, str, newBuilder.build(), requestBody, tags));
        }
        throw new IllegalStateException("url == null".toString());
    }
}
