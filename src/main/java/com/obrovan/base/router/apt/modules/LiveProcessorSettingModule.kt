/*
 * Builds a table with one FRAGMENT route and two injection entries. BeautySettingFragment can be
 * reached by its path, while LiveProcessorPreviewActivity gets only its injection pairing and no
 * path, so this table cannot open it.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.jalralio.feature.live.processor.setting.BeautySettingFragment
import com.jalralio.feature.live.processor.setting.BeautySettingFragmentInjection
import com.jalralio.feature.live.processor.setting.LiveProcessorPreviewActivity
import com.jalralio.feature.live.processor.setting.LiveProcessorPreviewActivityInjection
import com.obrovan.base.router.constant.RouteType

/** The routes of the beauty settings (/live/processor/setting) and the preview's injection, which no other table holds. */
@Keep
class LiveProcessorSettingModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        // The path string appears twice, as the map key and inside RouteInfo, and both must match.
        routes["/live/processor/setting"] = RouteInfo("/live/processor/setting", RouteType.FRAGMENT, BeautySettingFragment::class.java)
        injections["com.jalralio.feature.live.processor.setting.BeautySettingFragment"] =
            InjectionInfo(BeautySettingFragment::class.java, BeautySettingFragmentInjection::class.java)
        // The preview activity is left out of routes on purpose here, and only its injection is
        // registered.
        injections["com.jalralio.feature.live.processor.setting.LiveProcessorPreviewActivity"] =
            InjectionInfo(LiveProcessorPreviewActivity::class.java, LiveProcessorPreviewActivityInjection::class.java)
    }
}
