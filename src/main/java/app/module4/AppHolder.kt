package app.module4

import android.app.Application
import app.di.modules.appModule as registerModule
import app.di.network.ServiceModule
import app.di.viewmodel.ViewModelModule
import app.account.AccountManager
import app.base.EventBusUtil
import app.member.info.MemberInfoManager
import app.message2.MessageManager
import app.router.Router
import core.CommonCore
import app.store.storeViewModelModule
import di.module.addFriendModule
import di3.module as phoneSignInModule
import im.ImManager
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
            *MessageManager.modules,
        )

    fun initKoin() {
        startKoin {
            androidContext(app)
            modules(modules)
        }
        // Route tables: the modules listed in META-INF/services/app.module.IModule.
        Router.initialize(app)
        // The common core: the application context that ActivityUtils.getAppContext hands out.
        CommonCore.initialize(app) {
            memberKey = AppConfig.getMemberKey()
            memberIv = AppConfig.getMemberIv()
            isPublish = AppConfig.isPublish()
        }
        // IM services: registered, then connected; sign-in and sign-out start and end the message session.
        ImManager.preInit(app) {}
        ImManager.initialize(app)
        EventBusUtil.register(AccountSessionListener)
        if (AccountManager.isLoggedIn()) AccountSessionListener.start(AccountManager.uid)
    }
}
