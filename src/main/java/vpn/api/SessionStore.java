package vpn.api;

import k8.o_2;

public interface SessionStore {
    /**
     * setSessionToken is synchronous; updateSessionToken goes through a continuation.
     */
    void setSessionToken(String token);

    String getSessionToken();

    Object clearSession(o8.d_2<? super o_2> continuation);

    Object updateSessionToken(String newToken, o8.d_2<? super o_2> continuation);
}
