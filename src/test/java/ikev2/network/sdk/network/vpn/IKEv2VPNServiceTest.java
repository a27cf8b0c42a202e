/*
 * Robolectric tests that drive IKEv2VPNManager and IKEv2VPNService together. connect makes the
 * manager queue a start intent; the test builds the service from that intent and delivers the
 * start command, while the VpnService.Builder shadow records calls such as routes and establish.
 * Later commands (disconnect, the notification's action, network loss) go to the same
 * ServiceController with rising start ids, and the status is read back from the manager. The plain
 * Application from @Config keeps the app's own application class from starting.
 */
package ikev2.network.sdk.network.vpn;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.ellato.host.VpnBuilderShadow;

import ikev2.network.sdk.config.IKEv2ConnectionConfiguration;
import ikev2.network.sdk.entities.IKEv2ConnectionStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connecting through the IKEv2 SDK down to the service and the native stand-in, and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {VpnBuilderShadow.class, VpnBuilderShadow.Fd.class})
public class IKEv2VPNServiceTest {
    private Application app;
    private IKEv2VPNManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A null prepare result makes VpnService.prepare report that permission is already
        // granted, so no consent screen is needed.
        ShadowVpnService.setPrepareResult(null);
        BaseIKEv2VPNManager.initialize(app);
        manager = new IKEv2VPNManager(app);
        // The shadow's call log is static, so it is cleared to hold only this test's calls.
        VpnBuilderShadow.calls.clear();
    }

    private ServiceController<IKEv2VPNService> connect(String password) {
        List<Pair<IKEv2ConnectionStatus, Integer>> icons = new ArrayList<>();
        // Every status gets an entry, all pointing to the same drawable.
        for (IKEv2ConnectionStatus s : IKEv2ConnectionStatus.values()) icons.add(new Pair<>(s, com.ellato.R.drawable.ic_notification_logo));
        // Only the password varies between calls. The first field is the location and the
        // last-but-one the prefix, which together form the notification title checked below.
        manager.connect(new IKEv2ConnectionConfiguration("Berlin, Germany", "127.0.0.2", "user", password, "127.0.0.2", "content", "127.0.0.2", "EllaTo VPN", icons));
        // connect only queues a start intent; the test takes it and runs create and then the start
        // command with start id 1 itself.
        ServiceController<IKEv2VPNService> service = Robolectric.buildService(IKEv2VPNService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Drains the main looper so that status updates posted by the service have run before
        // status() is read.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private IKEv2ConnectionStatus status() {
        return manager.getCurrentConnection().getConnectionStatus();
    }

    @Test
    public void connectsThenDisconnects() {
        List<IKEv2ConnectionStatus> seen = new ArrayList<>();
        // Subscribed before connecting, so CONNECTED is recorded even though the status has moved
        // on to DISCONNECTED by the end.
        manager.getConnectionObservable(true).subscribe(c -> seen.add(c.getConnectionStatus()));
        ServiceController<IKEv2VPNService> service = connect("secret");
        assertEquals(IKEv2ConnectionStatus.CONNECTED, status());
        assertTrue(VpnBuilderShadow.calls.contains("route 0.0.0.0/0"));
        assertTrue(VpnBuilderShadow.calls.contains("establish"));
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("EllaTo VPN - Berlin, Germany", shown.extras.getString(Notification.EXTRA_TITLE));

        manager.disconnect();
        // disconnect queues another intent, delivered as start id 2 to the same service instance.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IKEv2ConnectionStatus.DISCONNECTED, status());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(seen.contains(IKEv2ConnectionStatus.CONNECTED));
    }

    @Test
    public void notificationActionAndRevokeDisconnect() throws Exception {
        ServiceController<IKEv2VPNService> service = connect("secret");
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        // The first notification action's PendingIntent is unwrapped to the intent it holds and
        // delivered as a start command, as tapping the action would.
        service.withIntent(shadowOf(shown.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getCurrentConnection().getWasDisconnectedFromNotification());

        // A new connection is built, because the previous one was ended from the notification.
        service = connect("secret");
        assertEquals(IKEv2ConnectionStatus.CONNECTED, status());
        // The system calls onRevoke when the VPN permission is taken away; here the test calls it
        // directly.
        service.get().onRevoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IKEv2ConnectionStatus.DISCONNECTED, status());
    }

    @Test
    public void networkLossReconnectsAndEmptyPasswordIsRefused() {
        ServiceController<IKEv2VPNService> service = connect("secret");
        // After a networkUnavailable action, the status must be CONNECTED again once the looper is
        // idle.
        service.withIntent(new Intent(app, IKEv2VPNService.class).setAction("networkUnavailable")).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IKEv2ConnectionStatus.CONNECTED, status());

        // An empty password must end as UNAUTHORIZED, not as a connection; the controller returned
        // is not needed.
        connect("");
        assertEquals(IKEv2ConnectionStatus.UNAUTHORIZED, status());
    }
}
