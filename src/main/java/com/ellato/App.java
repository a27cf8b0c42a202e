/*
 * Boots the application and its dependency container. onCreate starts Koin with error-level
 * Android logging, this Application as context and a fixed module list, then creates two
 * notification channels on API 26 and above. Next it reads the lazy dependencies field to get an
 * AuthSessionHandler, adds UserIdCallback to its state listeners, and initialises and starts
 * AppsFlyer. The order matters: dependencies is looked up in Koin, so its value can be read only
 * after startKoin has run.
 */
package com.ellato;

import android.app.Application;
import android.os.Build;

import app.di3.AppModules;

import app.traffic.AuthSessionHandler;

import kotlin.jvm.internal.Intrinsics;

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

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.di.NetworkModule;
import app.home.HomeScreensModule;
import com.ellato.tv.TvScreensModuleKt;
import trafficexceeded.TrafficScreensModuleKt;
import app.settings.SettingsScreensModule;

import app.notification.NotificationChannels;

import org.koin.core.logger.Level;

import kotlin.jvm.functions.Function1;

public class App extends Application {

    /**
     * Looks up AuthSessionHandler on the first getValue only and caches it for later reads;
     * SYNCHRONIZED makes threads that race on that first read share one lookup. ComponentProvider
     * ignores the two null arguments.
     */
    public final Lazy dependencies = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new ComponentProvider(
                    this,
                    null,
                    null
            )
    );


    @Override
    public void onCreate() {
        super.onCreate();

        // startKoin runs this block with the new KoinApplication as its receiver before it
        // registers the container.
        Function1<KoinApplication, Unit> setup = new Function1<KoinApplication, Unit>() {
            @Override
            public Unit invoke(KoinApplication koinApplication) {
                final KoinApplication receiver = koinApplication;
                Intrinsics.checkNotNullParameter(receiver, "$this$startKoin");
                // The logger level is ERROR, so Koin logs no INFO lines.
                KoinExtKt.androidLogger(receiver, Level.ERROR);
                App app = App.this;
                // Modules that ask Koin for an Android context or application get this instance.
                KoinExtKt.androidContext(receiver, app);
                // Only modules listed here can be resolved; a definition whose module is left out
                // fails when it is requested through get or inject.
                List modules = Arrays.asList(new Module[]{
                        BaseModule.module, OnboardingModule.MODULE, CoreModule.MODULE, ManagerModule.module,
                        AppModules.appModule,
                        NetworkModule.appModule,
                        CardModule.MODULE, ApiModule.MODULE, ProfileModule.MODULE, CreateAccountModule.MODULE,
                        ProfileModelModule.MODULE, PaymentModule.MODULE, DataModule.module,
                        WalletModule.MODULE, ServiceModule.module,
                        RepositoryModule.module, ViewModelModule.viewModelModule,
                        AccountModule.MODULE, HomeScreensModule.module, SettingsScreensModule.module,
                        TvScreensModuleKt.module, TrafficScreensModuleKt.module
                });
                receiver.modules(modules);
                return Unit.INSTANCE;
            }
        };
        // Only the first start registers the container; a second start throws
        // KoinAppAlreadyStartedException instead of replacing the running one.
        GlobalContext.INSTANCE.startKoin(setup);

        // Notification channels exist only from Android 8.0, API 26, so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels.INSTANCE.createChannel(this, "ellaToChannel");
            NotificationChannels.INSTANCE.createChannel(this, "ellaToConnectionStatusChannel");
        }

        // This first getValue runs ComponentProvider's Koin lookup, which needs the container
        // started above.
        AuthSessionHandler sessionHandler = (AuthSessionHandler) dependencies.getValue();
        UserIdCallback callback = UserIdCallback.instance;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Session updates delivered to the handler's listeners now reach UserIdCallback, which
        // copies the user id into Crashlytics.
        sessionHandler.getStateListeners().add(callback);

        // The null listener means no conversion callbacks are registered; start must follow init
        // for tracking to begin.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerLib.getInstance().start(this);
    }
}
