/*
 * onCreate runs setup in a fixed order: injection, utilcode, route registration, ARouter, the
 * battery-model table, and then initialize unless privacy consent is still pending. Route tables
 * are built from fixed class names by reflection and added to ARouter's LogisticsCenter one group
 * at a time. initialize runs at most once per process, guarded by the initialized flag, whether
 * onCreate or the splash calls it first.
 */
package com.raldarex.batterytesting

import android.app.Application
import android.content.Context
import app.factory.FactoryCheck
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.db.table.DataSourceHelper
import config.ConfigurationHelper
import logging.Logger
import prefs.PreferenceStore
import settings.AppSettings
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application: sets up utilcode, the preferences and settings, and ARouter with the checked-in route tables.
 * It holds the app's dependency component (DaggerAppComponent) and hands it to the Hilt bases of the screens, as
 * the base Hilt generates for an @HiltAndroidApp application would.
 */
open class App : Application(), GeneratedComponentManager<Any> {

    /**
     * Built once, on first use, whether that is injectApp in onCreate or an earlier
     * generatedComponent() call from a Hilt base.
     */
    private val component: ApplicationComponent by lazy {
        DaggerAppComponent.builder().applicationModule(ApplicationContextModule(this)).build()
    }

    override fun generatedComponent(): Any = component

    /** The application's context runs in the chosen language too (texts taken through Utils.getApp()). */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ConfigurationHelper.wrapContext(base))
    }

    override fun onCreate() {
        // Injection comes first, so injected members are set before the rest of setup runs.
        component.injectApp(this)
        super.onCreate()
        Utils.init(this)
        // A table class that cannot be found throws here and ends onCreate.
        registerRoutes()
        ARouter.init(this)
        // The JIS battery model names are a fixed table in memory; every screen may need them.
        BatteryProperty.initBatteryModels()
        // Without a privacy policy to accept (a factory build's splash asks for none), or once it was accepted, the
        // app initializes at once; otherwise the splash does it when the user agrees.
        if (FactoryCheck.isFactoryBuild || !AppSettings.get().isPolicyRequired() || !PreferenceStore.prefs().getBoolean("KEY_BT50_APP_FIRST", true)) {
            // debug is false here, so ARouter's log stays closed. On a normal build's first run,
            // with the policy required and the key still at its default of true, none of the
            // conditions holds and initialization waits.
            initialize(this, false)
        }
    }

    companion object {
        private const val TAG = "App"
        /**
         * A module name is appended to this prefix: Module_Bluetooth gives
         * com.alibaba.android.arouter.routes.ARouter$$Root$$Module_Bluetooth.
         */
        private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$"

        /** ARouter's own services and the app's modules; ARouter finds them by scanning dex, which a JVM has not. */
        private val ROUTE_ROOTS = listOf(
            "arouterapi", "BatteryTesting", "BatteryTesting_ChargingTest", "BatteryTesting_CrankingTest",
            "BatteryTesting_Home", "BatteryTesting_Mine", "Module_Bluetooth",
        )

        /** Route groups no checked-in root table names (the report screen's BaseCommUILib), registered by themselves. */
        private val ROUTE_GROUPS = listOf("BaseCommUILib")

        /**
         * Volatile, so other threads see the flag once it is set. The private setter leaves
         * initialize as its only writer.
         */
        @Volatile
        var initialized = false
            private set

        /** Initializes what waits for the privacy policy to be accepted. */
        @JvmStatic
        fun initialize(context: Context, debug: Boolean) {
            // Later calls return here, such as a call from the splash after onCreate has already
            // initialized.
            if (initialized) return
            initialized = true
            if (debug) ARouter.openLog()
            Logger.i(TAG, "initialize ", context.packageName)
            // Opens the local database and loads the saved batteries (in the background) only once the policy is accepted.
            DataSourceHelper.initData()
        }

        private fun registerRoutes() {
            for (group in ROUTE_GROUPS) {
                val table = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$$group").getDeclaredConstructor().newInstance() as IRouteGroup
                LogisticsCenter.addRouteGroupDynamic(group, table)
            }
            for (module in ROUTE_ROOTS) {
                val root = Class.forName(ROUTES + module).getDeclaredConstructor().newInstance() as IRouteRoot
                val groups = HashMap<String, Class<out IRouteGroup>>()
                // The root fills the map with each group name and its group class. Each group is
                // then built and registered at once, so nothing is loaded lazily.
                root.loadInto(groups)
                groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.getDeclaredConstructor().newInstance()) }
            }
        }
    }
}
