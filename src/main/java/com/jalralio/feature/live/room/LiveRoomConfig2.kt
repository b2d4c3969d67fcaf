/*
 * Holds the live room's process-wide setup: a mutable Config changed through configure, a factory
 * that builds either an open-live or an enter-room LiveRoomFragment from a BundleConfig, shared
 * mutable room state and flags, and the combined array of Koin modules. Everything sits on one
 * object, so the values are shared by every caller in the process.
 */
package com.jalralio.feature.live.room

import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import app.live.di2.LiveModules
import specialeffect.SpecialEffectConfig
import app.liveroom.input.LiveInputModules
import di.live2.liveModule
import app.member.di.MemberDataModule as memberDataModule
import org.koin.core.module.Module
import feature.live.config.PluginRegistry as LivePluginRegistry
import app.res.tertiary.PresenterConfig
import app.module3.ModuleRegistry
import app.res.secondary.MicRewardsConfig
import live.roomtop.LiveRoomModules
import app.seat.SeatPageConfig
import app.services.ServiceHolder
import app.share.di.ShareModule.sharedModule
import app.live.stage.PluginRegistry

/**
 * 业务配置
 *
 */
object LiveRoomConfig2 {

    /**
     * Zero ids and mode are the defaults, which are also what createFragment passes when no bundle
     * is given.
     */
    data class BundleConfig(
        val roomId: Long = 0,
        val liveId: Long = 0,
        val mode: Int = 0,
        val isOpenLive: Boolean = false,
        val roomExt: EnterRoomExt? = null,
    )

    data class Config(
        var debug: Boolean = false,
        var enableLoadGameSpeedUp: Boolean = true,
    ) {

    }

    /**
     * The lambda runs on the existing Config, so repeated calls build on earlier settings instead
     * of resetting them.
     */
    fun configure(init: (Config.() -> Unit)) {
        this.config.init()
    }

    @JvmStatic
    fun createFragment(bundle: BundleConfig?): LiveRoomFragment {
        // Only mode is forwarded for open-live; a null bundle takes the else branch with zeros and
        // a null roomExt.
        return if (bundle?.isOpenLive == true) {
            LiveRoomFragment.newOpenLiveInstance(bundle.mode)
        } else {
            LiveRoomFragment.newInstance(bundle?.roomId ?: 0, bundle?.liveId ?: 0, bundle?.mode ?: 0, bundle?.roomExt)
        }
    }

    /**
     * Only this object can swap the instance, but its fields are vars, so callers can still change
     * them through configure or directly.
     */
    var config: Config = Config()
        private set

    var liveRoom: LiveRoom? = null

    var firstFlag : Boolean = false

    var secondFlag : Boolean = false

    var thirdFlag : Boolean = false

    /**
     * Built once when the object is first initialised, in concatenation order, starting with the
     * three named modules and then each registry's array in turn.
     */
    val plugins: Array<Module> = arrayOf(
            liveModule,
            memberDataModule,
            sharedModule,
        )
            .plus(LiveRoomModules.modules)
            .plus(LiveInputModules.modules)
            .plus(PluginRegistry.plugins)
            .plus(LiveRoomModules.modules)
            .plus(LivePluginRegistry.PLUGINS)
            .plus(SpecialEffectConfig.effects)
            .plus(ModuleRegistry.providers)
            .plus(SeatPageConfig.modules)
            .plus(MicRewardsConfig.modules)
            .plus(ServiceHolder.services)
            .plus(LiveModules.modules)
            .plus(PresenterConfig.modules)
}
