package com.ellato;

import android.app.Application;
import android.os.Build;

import app.di3.AppModules;

import app.traffic.AuthSessionHandler;

import app.common.k0_2;

import com.appsflyer.AppsFlyerLib;

import app.di2.AccountModule;
import app.di2.ApiModule;
import di.BaseModule;
import app.di2.CardModule;
import app.di2.CoreModule;
import app.di2.CreateAccountModule;
import di.DataModule;
import app.di2.ManagerModule;
import app.di2.OnboardingModule;
import app.di2.PaymentModule;
import app.di2.ProfileModelModule;
import app.di2.ProfileModule;
import di.RepositoryModule;
import di.ServiceModule;
import app.di2.ViewModelModule;
import app.di2.WalletModule;

import fa.a_2;

import g9.j1_2;

import ja.d_2;

import java.util.List;
import java.util.Map;

import k8.e_2;
import k8.f;
import k8.o_2;

import app.di.NetworkModule;

import app.notification.NotificationChannels;

import pa.b_2;
import pa.c_2;

import s.b0_2;

import v8.l_2;

public class App extends Application {

    /**
     * getValue goes through ComponentProvider to fetch AuthSessionHandler from the container. Read
     * it only after onCreate has started Koin.
     */
    public final e_2 dependencies = f.b(
            1,
            new ComponentProvider(
                    this,
                    null,
                    null
            )
    );


    @Override
    public void onCreate() {
        super.onCreate();

        l_2<d_2, o_2> setup = new l_2<d_2, o_2>() {
            @Override
            public o_2 invoke(d_2 koinApplication) {
                final d_2 receiver = koinApplication;
                k0_2.f(receiver, "$this$startKoin");
                // The logger level is ERROR, so both INFO checks below are normally false and the
                // else branch loads the modules.
                receiver.a.c = new a_2(b_2.ERROR);
                App app = App.this;
                k0_2.f(app, "androidContext");
                if (receiver.a.c.d(b_2.INFO)) {
                    receiver.a.c.c("[init] declare Android Context");
                }
                // Registers the Android context definitions before any of the application modules.
                receiver.a.a(b0_2.h(m3.a_2.v(false, new ea.b_2(app), 1)), true);
                List modules = l8.g_2.H(new qa.a_2[]{
                        BaseModule.module, OnboardingModule.module, CoreModule.module, ManagerModule.module,
                        AppModules.appModule,
                        NetworkModule.appModule,
                        CardModule.module, ApiModule.module, ProfileModule.module, CreateAccountModule.module,
                        ProfileModelModule.module, PaymentModule.module, DataModule.module,
                        WalletModule.module, ServiceModule.module,
                        RepositoryModule.module, ViewModelModule.module,
                        AccountModule.module
                });
                c_2 koinLogger = receiver.a.c;
                b_2 level = b_2.INFO;
                // The else branch loads the modules directly. The INFO branch hands them to ja.c_2
                // inside a timing call, then logs the definition count.
                if (koinLogger.d(level)) {
                    double c = j1_2.p(new ja.c_2(receiver, modules));
                    int size = ((Map) receiver.a.b.q).size();
                    receiver.a.c.c("loaded " + size + " definitions - " + c + " ms");
                } else {
                    receiver.a.a(modules, receiver.b);
                }
                return o_2.a;
            }
        };
        // Holds a global lock so only the first start sets la.a_2.q. A second start throws instead
        // of replacing the running container.
        synchronized (la.a_2.a) {
            d_2 instance = new d_2(null);
            if (la.a_2.q == null) {
                // This is set before setup runs, so the container stays marked as started even if
                // setup throws.
                la.a_2.q = instance.a;
                setup.invoke(instance);
                instance.a();
            } else {
                throw new na.d_2("A Koin Application has already been started");
            }
        }

        // Notification channels exist only on API 26 and later, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels.createChannel(this, "ellaToChannel");
            NotificationChannels.createChannel(this, "ellaToConnectionStatusChannel");
        }

        // The first read of dependencies happens here, after Koin has started.
        AuthSessionHandler sessionHandler = (AuthSessionHandler) dependencies.getValue();
        UserIdCallback callback = UserIdCallback.instance;
        k0_2.f(callback, "callback");
        // Registers the shared callback, so every session change updates the Crashlytics user ID.
        sessionHandler.listeners.add(callback);

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerLib.getInstance().start(this);
    }
}
