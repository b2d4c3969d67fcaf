package app.module4

import android.app.Application
import app.di.modules.appModule as registerModule
import app.di.network.ServiceModule
import app.di.viewmodel.ViewModelModule
import app.cache2.SdkHolder
import app.config3.AppRuntime
import core.CommonCore
import app.init.SessionInitializer
import app.location.LocationHelper
import app.notification2.NotificationHelper
import app.res.primary.PermissionModule
import app.storage.StorageScopes
import com.obrovan.base.storage.config.PreferenceMode
import app.account.AccountManager
import app.base.EventBusUtil
import app.liveroom.liveRoomDataModule
import app.live.stage.stageModule
import app.recommend.di.RecommendModule
import app.member.info.MemberInfoManager
import app.message2.MessageManager
import app.module2.RecommendState
import app.router.Router
import app.setting3.SettingConfigurator
import app.googlepay.GooglePaySdkManager
import app.product.ProductItemsProvider
import app.wallet.WalletProvider
import zalvelia.ZalveLiaFactory
import app.pay.TallaLinService
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import com.jalralio.data.wallet.event.EventRechargeSuccess
import org.greenrobot.eventbus.EventBus
import network.NetworkManager
import translate.TranslateManager
import app.store.storeViewModelModule
import app.res.tertiary.PresenterConfig
import app.bootstrap.WebViewInitializer
import app.bootstrap.RtcInitializer
import app.bootstrap.FaceProcessorManager
import app.bootstrap.SensorsAnalytics
import app.bootstrap.RiskyInitializer
import app.bootstrap.OaidInitializer
import com.obrovan.rs.device.repo.bean.DeviceTokenActions
import app.player2.ExoPlayerFactory
import processor.ProcessorRegistry
import di.module.addFriendModule
import di3.module as phoneSignInModule
import im.ImManager
import message.detail.di.messageDetailModule
import app.koin.modules2.appModule as conversationModule
import di.RemoteModule
import feature.live.redpacket.redPacketModule
import di.live.module as liveRoomTopModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import app.member.profile.MemberProfileModules
import message.follow.MessageFollowModules
import app.di6.AppModules as MomentLikeModules
import app.shortvideo.ShortVideoConfig
import app.login.google.GoogleServicesChecker
import app.log.PostRankConfig
import app.koin.networkModule as momentPublishModule
import app.family.FamilyModule
import dradedex.liveModule as callMatchModule
import live.base.LiveBaseModule
import app.res.ids.EffectQueue
import app.download.DownloadConfig
import app.download.DownloadManager
import app.download.Tracer
import analytics.Analytics
import app.effect.cache.EffectCacheProviderImpl
import com.obrovan.core.effect.view.UikitEffectModule
import call.CallModule
import com.jalralio.feature.live.api.LiveModule
import app.chat.chatMsgModule
import app.live.di.roomInputModule
import app.di7.module as giftPlayModule
import app.di3.appModule as bannerModule
import app.ui.LiveGameSdk
import app.feature.core.MessageNotifier
import specialeffect.SpecialEffectConfig
import app.message.di.recentVisitorsModule
import notice.noticeModule
import app.share.di.ShareModule.sharedModule as sideEffectsModule
import app.room.di.MemberModule.memberModule as roomShareModule
import gift.panel.GiftPanelConfig
import di.live2.liveModule as liveSignModule
import app.live.level.LevelModules
import com.obrovan.core.game.sud.SudGameModule
import com.obrovan.core.game.GameModule
import com.obrovan.base.util.utils.DeviceUtil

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
            *SettingConfigurator.modules,
            *MemberProfileModules.modules,
            *RecommendState.modules.toTypedArray(),
            *MessageManager.modules,
            messageDetailModule,
            *obsavel.HelloModules.modules,
            conversationModule,
            *relation.KoinModules.modules,
            *MessageFollowModules.modules,
            *MomentLikeModules.modules,
            momentPublishModule,
            RecommendModule.module,
            liveRoomDataModule,
            stageModule,
            RemoteModule.Module,
            redPacketModule,
            liveRoomTopModule,
            *WalletProvider.getWalletItems().toTypedArray(),
            *ProductItemsProvider.getItems().toTypedArray(),
            callMatchModule,
            *FamilyModule.familyModules.toTypedArray(),
            *LiveBaseModule.modules,
            *ShortVideoConfig.providers,
            *moment.like.MomentLikeConfig.modules,
            *PostRankConfig.modules,
            chatMsgModule,
            roomInputModule,
            *LiveGameSdk.modules.toTypedArray(),
            *SpecialEffectConfig.effects,
            liveviewmodel.liveModule,
            giftPlayModule,
            *member.privileges.MemberPrivilegesModules.modules,
            recentVisitorsModule,
            noticeModule,
            *GiftPanelConfig.getPlugins(),
            bannerModule,
            // The room's side banners (LiveSideEffectsFragment's view model over the chat room's messages).
            sideEffectsModule,
            // The room share screen's view model and repository (LiveRoomShareActivity).
            roomShareModule,
            // The share-app sheet's view model (ShareAppDialog, /share/share_app).
            *feature.share.ShareModules.modules,
            // The daily sign-in (OperateViewModel over SignInRepository), on the live tab as in a room.
            liveSignModule,
            // The wealth level in a room: its effect, bubble and progress (live.di.LiveModules).
            *LevelModules.modules,
            live.singleteam.singleTeamModule,
            // The room's add-friend button and dialogs (their API, repository and view model).
            *live.addfriend.LiveRoomAddFriendModule.modules,
            // The presenter's task bar in a room (LivePresenterTaskViewModel over the task API, in the room's scope).
            *PresenterConfig.modules,
            // The room's plugin modules (LiveRoomConfig2.plugins), which the room screen's fragments resolve their view
            // models from (the floating screen's FloatScreenViewModel, the friend-level effect's FriendLevelViewModel, the red
            // packet entrance's, the banner carousel's, the mic-seat rewards', ...).
            *LiveModule.roomConfigs,
        )

    fun initKoin() {
        // The application context and foreground tracking that ActivityUtils and the helpers read.
        CommonCore.initialize(app) {
            memberKey = AppConfig.getMemberKey()
            memberIv = AppConfig.getMemberIv()
            isPublish = AppConfig.isPublish()
        }
        // Key-value stores: SharedPreferences (MMKV's native library can't load on this host).
        SdkHolder.configure(app) {
            preferenceMode = PreferenceMode.SHARED_PREFERENCES
            storageScopes = StorageScopes(userScope = "user", appScope = "app")
        }
        startKoin {
            androidContext(app)
            modules(modules)
        }
        // Route tables: the modules listed in META-INF/services/app.module.IModule.
        Router.initialize(app)
        // HTTP stack: server host, headers, token exchange path, network listener (error codes, forced logout).
        SessionInitializer.initialize(app)
        PermissionModule.initialize(app)
        LocationHelper.initialize(app, LocationHelper.Config(codeTag = AppConfig.getPublishFlag()))
        // Remote settings (tabs, webview rules, switches), fetched once at start.
        AppRuntime.initialize(app) {
            codeTag = AppConfig.getPublishFlag()
        }
        // H5 pages: the JS bridge "Mi", the hosts that get the app's headers, the URL rules of the remote webview_config.
        WebViewInitializer.initialize(app)
        // The pages that settings and the sign-in screens' policy line open, on the server host.
        fun page(name: String) = { AppConfig.getServerHost().trimEnd('/') + "/page/" + name }
        SettingConfigurator.configure(app) {
            userAgreementUrl = page("user_agreement")
            privacyPolicyUrl = page("privacy_policy")
            personalInfoUrl = page("personal_info")
        }
        // Video (the media preview, moment videos): the views find an ExoPlayer through ProcessorRegistry.
        ProcessorRegistry.registerProvider(ExoPlayerFactory(app))
        // IM services: registered with the IM app key setting, then connected; sign-in and sign-out start and end the message session.
        ImManager.preInit(app) { nimConfig.appKey = AppConfig.getImAppKey() }
        ImManager.initialize(app)
        // Google sign-in asks for ID tokens for the server client id setting.
        GoogleServicesChecker.serverClientId = AppConfig.getGoogleServerClientId()
        // Analytics (Sensors, the install event) and the RTC engine's settings: both learn the member when the session
        // starts (AccountSessionListener).
        SensorsAnalytics.init(app)
        RtcInitializer.preInit(app)
        RtcInitializer.init(app)
        FaceProcessorManager.init(app)
        // The session (started at sign-in, ended at sign-out) and the sign-in check at start and on each return to the foreground.
        EventBusUtil.register(AccountSessionListener)
        if (AccountManager.isLoggedIn()) AccountSessionListener.start(AccountManager.uid)
        // Server translations: the stored dictionary, refreshed at start and on return to the foreground.
        TranslateManager.initialize(app) {}
        // Notification channels (subscribe, update, message), made at start: the turn-on tips read a missing one as off.
        NotificationHelper.initialize(app) { }
        // The second Retrofit stack (pay, push, risk) talks to the same server as the main one.
        NetworkManager.initialize {
            baseUrl = AppConfig.getServerHost()
            client = ApiService.createHttpClient()
        }
        // Device risk: the request signer and the device service; the device token is reported once the SDK has it.
        RiskyInitializer.init(app)
        RiskyInitializer.refresh(app, DeviceTokenActions.AUTO)
        // The advertising id (stored as "oaid", sent with the signed headers), then the device's report with its location.
        OaidInitializer.initOaid(app)
        // Pay providers: Google Play billing and the H5 channel; purchases recovered later count once the server confirmed them.
        val googlePay = GooglePaySdkManager.create(app)
        TallaLinService.registerProvider(googlePay)
        TallaLinService.registerProvider(ZalveLiaFactory.create(app))
        googlePay.initPay(object : GooglePaySdkManager.PayCallback {
            override fun onPaySuccess(tallaLinBean: TallaLinBean) {
                EventBus.getDefault().post(EventRechargeSuccess(false))
            }
        })
        // 1v1 calls: the IM observer of call invites, answers and hang-ups.
        CallModule.initialize(app)
        // Live games: the game service and the list of games it caches.
        LiveGameSdk.initialize(app)
        // SUD mini-games: the SDK's app id and key, the game code's path; its Koin module (the game view's view model).
        SudGameModule.initialize(app) {
            appId = AppConfig.getSudAppId()
            appKey = AppConfig.getSudAppKey()
            sudTokenPath = "/game/v1/sud_code"
        }
        // The games' language, and the join check: a join the game asks for needs a seat in the game room (the session
        // sets the member).
        GameModule.initialize {
            it.languageCode = DeviceUtil.getLanguage()
            it.onMic = { LiveGameSdk.muted }
        }
        // The chat screen's voice messages: the shared player takes the app's context from here.
        MessageNotifier.setContext(app)
        // Live rooms: the context that room invites open from, and the IM listener of those invites.
        LiveModule.initialize(app) {}
        // The effect queues (gifts, entries, seats): their logs follow the live rooms' debug setting, as the rooms' effect layers do.
        EffectQueue.configure(app) { debug = LiveBaseModule.getConfig().isDebug() }
        // The download engine (gift resources, game bundles): its context, logs and reports, the call module's type
        // folders (the match screens' music), the mobile speed limit (KB/s) and the free space (MB) a download needs.
        DownloadManager.init(app, DownloadConfig(!AppConfig.isRelease(), true, object : Tracer {
            override fun track(event: String, block: HashMap<String, String>.() -> Unit) =
                Analytics.report(event, "", "", HashMap<String, String>().apply(block))
        }, CallModule.getRecentItems(), 1024, 200))
        // The effect views (gifts, entries, seats) find a gift's animation through the gift resources, downloaded when missing.
        UikitEffectModule.configure(app) {
            debug = LiveBaseModule.getConfig().isDebug()
            provider = EffectCacheProviderImpl()
        }
    }
}
