/*
 * Adds an X-Client-Version header to each request in an OkHttp chain, using the app's package
 * version code, which is read once at construction. Each request is rebuilt from its URL, method,
 * body, existing headers plus the new one, and a copy of its tags, then passed to the next
 * interceptor.
 */
package app.auth;

import android.app.Application;
import android.os.Build;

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

public final class VersionHeaderInterceptor implements Interceptor {

    /**
     * Holds a boxed Long on API 28 and above and a boxed Integer below that; only its toString
     * form is used.
     */
    public final Object clientVersion;

    public VersionHeaderInterceptor(Application app) {
        // Any failure of the package lookup, including a checked NameNotFoundException, is
        // rethrown unchecked through sneakyThrow, so construction fails rather than leaving
        // clientVersion unset.
        try {
            this.clientVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? (Object) app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode()
                    : (Object) app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        Request request = ((RealInterceptorChain) chain).request();

        Objects.requireNonNull(request);
        new LinkedHashMap();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map map = request.getTags$okhttp().isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.getTags$okhttp());
        Headers.Builder headers = request.headers().newBuilder();
        String obj = this.clientVersion.toString();
        // add appends, so any X-Client-Version value already on the request is kept alongside this
        // one.
        headers.add("X-Client-Version", obj);
        if (url != null) {
            Map tags = map.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(map));
            return ((RealInterceptorChain) chain).proceed(new Request(url, method, headers.build(), body, tags));
        }
        throw new IllegalStateException("url == null".toString());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
