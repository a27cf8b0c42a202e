package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class InternetProbe<T> implements SingleOnSubscribe<Boolean> {
    public static final InternetProbe INSTANCE = new InternetProbe();

    // A failed connect, whether by timeout or any other error, is reported as "no connectivity"
    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter<Boolean> emitter) throws IOException {
        Socket socket = new Socket();
        try {
            try {
                // Opens a TCP connection to a public DNS server on port 53 with a 5000 ms limit.
                // The system property ellato.probeHost names another host (runs and tests).
                // The socket is closed in finally whichever branch ran.
                socket.connect(new InetSocketAddress(System.getProperty("ellato.probeHost", "8.8.8.8"), 53), 5000);
                emitter.onSuccess(true);
            } catch (SocketTimeoutException unused) {
                emitter.onSuccess(false);
            } catch (Throwable unused2) {
                // Any failure other than a timeout also reports false.
                emitter.onSuccess(false);
            }
        } finally {
            socket.close();
        }
    }
}
