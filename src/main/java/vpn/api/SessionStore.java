/*
 * Session token storage with synchronous get and set, plus two suspend calls: one replaces the
 * token and one fetches notifications. Both resume with Unit.
 */
package vpn.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionStore {
    void setSessionToken(String token);

    String getSessionToken();

    Object fetchNotifications(Continuation<? super Unit> continuation);

    Object updateSessionToken(String newToken, Continuation<? super Unit> continuation);
}
