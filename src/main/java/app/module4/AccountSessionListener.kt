package app.module4

import app.account2.AccountLoginEvent
import app.account2.AccountStatusEvent
import app.bootstrap.PushInitializer
import app.bootstrap.RtcInitializer
import app.bootstrap.SensorsAnalytics
import app.config3.AppRuntime
import app.init.SessionInitializer
import app.member.info.MemberInfoManager
import app.message2.MessageManager
import app.network.NetworkManager
import app.push.PushManager
import app.router.Router
import com.obrovan.core.common.event.AppForegroundEvent
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem
import com.obrovan.core.game.sud.SudGameModule
import core.RedPacketSendApi
import game.GameEvents
import im.ImManager
import pushsdk.PushClient
import resource.EffectResourceConfig
import org.greenrobot.eventbus.Subscribe

/**
 * Starts the signed-in account's session (the HTTP stack's member id, the message sync into the database, IM login,
 * the Mine side's IM events, the member's own profile) when sign-in posts [AccountLoginEvent], and ends it when sign-out posts
 * [AccountStatusEvent] (the HTTP stack drops the member's API token and id). AppHolder registers it and starts the
 * session of an account still signed in from before; it also checks the sign-in whenever the app comes to the foreground.
 */
object AccountSessionListener {

    fun start(uid: String) {
        SessionInitializer.configureUid(AppHolder.app, uid)
        MessageManager.login(uid)
        ImManager.login(false, false, null)
        SensorsAnalytics.login(uid)
        RtcInitializer.login(uid)
        // Push: the vendor client for this member, with PushManager hearing its tokens and messages.
        PushInitializer.initialize(AppHolder.app, uid)
        PushClient.addListener(PushManager)
        // The Mine side's IM events; it asks for an invite reward's cash-out pop-up now and on each INVITE_POP notice.
        RedPacketSendApi.getImDataSource()?.login()
        // The member's own profile (member/v1/mine), kept for MemberInfoManager.getCurrentMember.
        MemberInfoManager.configure(null)
        // The SUD mini-games play as this member.
        SudGameModule.setConfig { this.uid = uid }
        GameEvents.configure { memberId = uid }
        // The gift resources' list (gift/v1/gift_resource), where the effects find a gift's image and animations, and the
        // gifts' animations downloaded ahead unless the settings' is_predownload_res turns it off. (GiftResRepository's
        // initialize would also set okdownload's thread count, which okdownload refuses for the engine's own dispatcher.)
        GiftFilesManageSystem.initialize(EffectResourceConfig().apply {
            AppRuntime.store.setting.modules?.effect?.android_effect_config?.is_predownload_res?.let { preDownloadRes = it }
        })
    }

    @Subscribe
    fun onLogin(event: AccountLoginEvent) {
        start(event.uid)
    }

    @Subscribe
    fun onLogout(event: AccountStatusEvent) {
        // The event's uid is the signed-out member's Authorization token, which the push token's removal sends.
        PushManager.logout(event.uid)
        NetworkManager.reset()
        MessageManager.logout(null)
        ImManager.logout2()
        RedPacketSendApi.getImDataSource()?.logout()
        SudGameModule.release()
        // A logout that is not silent (a kick, a ban with no screen to tell it on, the settings' logout) goes back to the
        // sign-in guide; a silent one opens its own next screen.
        if (!event.isLoggedIn) Router.navigate("/login/guide")
    }

    /** The sign-in check at start (the first screen) and on each return to the foreground: a refresh the server refuses (50004) logs out. */
    @Subscribe
    fun onAppForeground(event: AppForegroundEvent) {
        SessionInitializer.checkLoginState(AppHolder.app, "app_foreground")
    }
}
