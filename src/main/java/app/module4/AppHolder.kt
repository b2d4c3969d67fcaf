package app.module4

import android.app.Application
import app.di.modules.appModule as registerModule
import app.di.network.ServiceModule
import app.di.viewmodel.ViewModelModule
import app.member.info.MemberInfoManager
import app.router.Router
import app.store.storeViewModelModule
import di.module.addFriendModule
import di3.module as phoneSignInModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Holds the Application and starts the program: EvdeVik registers itself here from attachBaseContext and calls
 * [initKoin] from onCreate. Each part of the app that is in the build adds its Koin modules to [modules] and its
 * start-up initialisers to [initKoin].
 */
object AppHolder {

    lateinit var app: Application
        private set

    fun setApp(application: Application) {
        app = application
    }

    private val modules: List<Module>
        get() = listOf(
            ViewModelModule.module,
            phoneSignInModule,
            addFriendModule,
            registerModule,
            storeViewModelModule,
            ServiceModule.module,
            *MemberInfoManager.modules,
            *relation.KoinModules.modules,
        )

    fun initKoin() {
        startKoin {
            androidContext(app)
            modules(modules)
        }
        // Route tables: the modules listed in META-INF/services/app.module.IModule.
        Router.initialize(app)
    }
}
