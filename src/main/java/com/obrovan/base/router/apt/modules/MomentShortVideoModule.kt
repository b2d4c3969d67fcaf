/*
 * Registers the short-video classes with the router: getMeta builds a new RouteTable, sets version
 * -1, maps four paths to one activity and three fragments, and pairs each of the four with its
 * injector class. Unlike most modules here, every routed class has an injection entry and every
 * injected class has a route. The paths mix three prefixes, /moments/, /short/ and /short/videos
 * for the activity, so lookups must use the exact strings.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.moment.shorts.video.PostShortVideoActivity
import com.jalralio.feature.moment.shorts.video.PostShortVideoActivityInjection
import com.jalralio.feature.moment.shorts.video.PostShortVideoEngagementFragment
import com.jalralio.feature.moment.shorts.video.PostShortVideoEngagementFragmentInjection
import com.jalralio.feature.moment.shorts.video.PostShortVideoListFragment
import com.jalralio.feature.moment.shorts.video.PostShortVideoListFragmentInjection
import com.jalralio.feature.moment.shorts.video.PostShortVideoUserFragment
import com.jalralio.feature.moment.shorts.video.PostShortVideoUserFragmentInjection
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MomentShortVideoModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            // The prefix here is /moments/, plural, so this key is distinct from /moment/shorts in
            // the display module, which points at PostShortsFragment.
            it["/moments/shorts_list"] = RouteInfo("/moments/shorts_list", RouteType.FRAGMENT, PostShortVideoListFragment::class.java)
            it["/short/engagement"] = RouteInfo("/short/engagement", RouteType.FRAGMENT, PostShortVideoEngagementFragment::class.java)
            it["/short/member_info"] = RouteInfo("/short/member_info", RouteType.FRAGMENT, PostShortVideoUserFragment::class.java)
            // This is the only ACTIVITY entry here; the other three short-video classes are
            // registered as FRAGMENT routes.
            it["/short/videos"] = RouteInfo("/short/videos", RouteType.ACTIVITY, PostShortVideoActivity::class.java)
        }
        // Each key repeats the fully qualified name of the first class in its InjectionInfo; the
        // four keys here correspond one to one with the four routed classes above.
        injections.also {
            it["com.jalralio.feature.moment.shorts.video.PostShortVideoActivity"] = InjectionInfo(PostShortVideoActivity::class.java, PostShortVideoActivityInjection::class.java)
            it["com.jalralio.feature.moment.shorts.video.PostShortVideoEngagementFragment"] = InjectionInfo(PostShortVideoEngagementFragment::class.java, PostShortVideoEngagementFragmentInjection::class.java)
            it["com.jalralio.feature.moment.shorts.video.PostShortVideoListFragment"] = InjectionInfo(PostShortVideoListFragment::class.java, PostShortVideoListFragmentInjection::class.java)
            it["com.jalralio.feature.moment.shorts.video.PostShortVideoUserFragment"] = InjectionInfo(PostShortVideoUserFragment::class.java, PostShortVideoUserFragmentInjection::class.java)
        }
    }
}
