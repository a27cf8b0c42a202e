package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class InternetProbe<T> implements q7.i_2<Boolean> {
    public static final InternetProbe INSTANCE = new InternetProbe();

    // Only a connect timeout is reported as "no connectivity"; any other failure counts as available
    @Override // q7.i_2
    public final void a(q7.g_2<Boolean> g_2Var) throws IOException {
        Socket socket = new Socket();
        try {
            try {
                // Opens a TCP connection to a public DNS server on port 53 with a 5000 ms limit.
                // The socket is closed in finally whichever branch ran.
                socket.connect(new InetSocketAddress("8.8.8.8", 53), 5000);
                Boolean bool = Boolean.valueOf(!false);
                ((b8.a_2.a_3) g_2Var).a(bool);
            } catch (SocketTimeoutException unused) {
                Boolean bool2 = Boolean.valueOf(false);
                ((b8.a_2.a_3) g_2Var).a(bool2);
            } catch (Throwable unused2) {
                // Any failure other than a timeout still reports true.
                Boolean bool3 = Boolean.valueOf(!false);
                ((b8.a_2.a_3) g_2Var).a(bool3);
            }
        } finally {
            socket.close();
        }
    }
}
