/*
 * Contract for reading the current auth token, which may be null, and observing it as an
 * AsyncResult.
 */
package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import async.AsyncResult;

public interface AuthTokenProvider {

    @Nullable String getToken();

    @NonNull AsyncResult<String> observeToken();

    void setListener(Listener listener);

    interface Listener {

    }
}
