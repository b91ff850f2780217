/*
 * Sets up the application: it supplies the Koin modules for the base class, builds the startup
 * tasks from those modules, and watches process lifecycle events. It also stops a refused
 * foreground service start on Android 12+ from crashing the app. getStartables resolves its
 * arguments through Koin, so the modules must be loaded before it runs.
 */
package dk.torletro.app

import android.app.ForegroundServiceStartNotAllowedException
import android.content.ComponentName
import android.content.Intent
import android.os.Build

import androidx.lifecycle.ProcessLifecycleOwner

import dk.torletro.app.login.LogoutModule
import dk.torletro.app.reminder.TorleTroReminderAppStarter
import dk.torletro.app.trinity.DrmModule
import dk.torletro.player.service.di.playApiModule
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.appstarters.starters.TombstoningAppStarter

import org.koin.android.ext.android.get
import org.koin.core.module.Module

import timber.log.Timber

import unnamed.AppLifecycleObserver
import unnamed.ApplicationAppStarter
import unnamed.DefaultConfigHolder
import unnamed.DefaultConfigHolder2
import unnamed.ServiceAppStarter
import unnamed.Startable
import unnamed.UserSessionAppStarter
import unnamed.UserSessionProvider
import unnamed.appModule01
import unnamed.appModule02
import unnamed.appModule03
import unnamed.appModule04
import unnamed.appModule05
import unnamed.appModule06
import unnamed.appModule07
import unnamed.appModule08
import unnamed.appModule09
import unnamed.appModule10
import unnamed.appModule11
import unnamed.appModule12
import unnamed.appModule13
import unnamed.appModule14
import unnamed.appModule15
import unnamed.appModule16
import unnamed.appModule17
import unnamed.appModule18
import unnamed.appModule19
import unnamed.appModule20
import unnamed.appModule21
import unnamed.appModule22
import unnamed.appModule23
import unnamed.appModule24
import unnamed.appModule25
import unnamed.appModule26
import unnamed.appModule27
import unnamed.appModule28
import unnamed.appModule29
import unnamed.appModule30
import unnamed.appModule31
import unnamed.appModule32
import unnamed.appModule33
import unnamed.appModule34
import unnamed.appModule35
import unnamed.appModule36
import unnamed.appModule37
import unnamed.appModule38
import unnamed.appModule39
import unnamed.appModule40
import unnamed.appModule41
import unnamed.appModule42
import unnamed.appModule43
import unnamed.appModule44
import unnamed.appModule45
import unnamed.appModule46
import unnamed.appModule47

class TorleTroApplication : TVUniverseApplication() {

    /**
     * The getter builds a new ArrayList on each read, so a caller can change it without affecting
     * later reads. It holds 52 modules: appModule01 to appModule47 plus the logout, DRM, playApi
     * and two default config modules. The last two numbered modules are appended with plus after
     * the listOf call.
     */
    override val extraModules: ArrayList<Module>
        get() = ArrayList(
            listOf(
                appModule01,
                appModule02,
                appModule03,
                LogoutModule.module,
                appModule04,
                appModule05,
                appModule06,
                appModule07,
                appModule08,
                appModule09,
                appModule10,
                appModule11,
                appModule12,
                appModule13,
                appModule14,
                appModule15,
                appModule16,
                appModule17,
                appModule18,
                appModule19,
                DrmModule.drmModule,
                DefaultConfigHolder.defaultConfig,
                appModule20,
                appModule21,
                appModule22,
                appModule23,
                appModule24,
                appModule25,
                appModule26,
                appModule27,
                appModule28,
                appModule29,
                appModule30,
                appModule31,
                appModule32,
                DefaultConfigHolder2.config,
                appModule33,
                appModule34,
                appModule35,
                appModule36,
                appModule37,
                appModule38,
                appModule39,
                appModule40,
                playApiModule,
                appModule41,
                appModule42,
                appModule43,
                appModule44,
                appModule45
            ) + appModule46 + appModule47
        )

    /**
     * Each get() looks up a Koin definition when this function runs, and Koin throws if none
     * matches. The starters are created here in the array's order.
     */
    override fun getStartables(): Array<Startable> =
        arrayOf<Startable>(
            ApplicationAppStarter(get(), get()),
            ServiceAppStarter(get()),
            TorleTroReminderAppStarter(get()),
            UserSessionAppStarter(
                context = get(),
                authService = get(),
                mediaSessionHolder = get(),
                userId = get<UserSessionProvider>().getUserId(),
                sessionId = get<UserSessionProvider>().getSessionId()
                    ?: ""
            ),
            TombstoningAppStarter(
                stateFlowProvider = get(),
                tombstoneHandler = get()
            )
        )

    override fun onCreate() {
        // The parent's setup runs first, before the observer that depends on the application is
        // registered.
        super.onCreate()
        // ProcessLifecycleOwner reports foreground and background changes for the whole process,
        // not for one activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
    }

    /**
     * Overriding this on the application catches every foreground service start made through the
     * application context.
     */
    override fun startForegroundService(service: Intent): ComponentName? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ may refuse to start a foreground service while the app is in the background
            try {
                super.startForegroundService(service)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                Timber.e(
                    e,
                    "From cast framework version 21.0.1"
                )
                // Returning null, which the nullable ComponentName allows, replaces the crash with
                // a logged error.
                null
            }
        } else {
            // Older versions pass the call straight to the framework.
            super.startForegroundService(service)
        }
    }
}
