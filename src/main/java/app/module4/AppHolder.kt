package app.module4

import android.app.Application
import app.account.AccountManager
import app.bootstrap.PushInitializer
import app.di.viewmodel.ViewModelModule
import app.member.info.MemberInfoManager
import app.module2.RecommendState
import app.res.primary.PermissionModule
import app.router.Router
import app.store.storeViewModelModule
import app.message2.MessageManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import app.di.modules.appModule as registerModule
import di.module.addFriendModule as emailLoginModule
import di3.module as phoneLoginModule
import app.di2.module as dorlaTraModule
import di.live.module as liveTopMembersModule
import di.modules.module as micRewardsModule
import di2.appModule as gameModule
import app.di.network.ServiceModule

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
            liveroom.liveRoomModule,
            phoneLoginModule,
            emailLoginModule,
            registerModule,
            storeViewModelModule,
            *MessageManager.modules,
            dorlaTraModule,
            micRewardsModule,
            gameModule,
            *call.CallModule.getModules2(),
            ServiceModule.module,
            liveTopMembersModule,
            *com.jalralio.feature.live.room.LiveRoomConfig2.plugins,
        ) + MemberInfoManager.modules + RecommendState.modules

    fun initKoin() {
        startKoin {
            androidContext(app)
            modules(modules)
        }
        // Route table (META-INF/services/app.module.IModule) and permissions.
        Router.initialize(app)
        PermissionModule.initialize(app)
        MemberInfoManager.configure(null)
        // Push is bound to the signed-in member; a later login starts it from there.
        if (AccountManager.isLoggedIn()) {
            PushInitializer.initialize(app, AccountManager.uid)
        }
    }
}
