/*
 * Registers the post-display classes with the router: getMeta builds a new RouteTable, sets
 * version -1, maps seven paths to their classes, and pairs five of those classes with injector
 * classes. Paths fall under two prefixes, /media/ for the two preview entries and /moment/ for the
 * rest, and callers must use the exact strings. PostListFragment and PostShortsFragment are routed
 * but have no injection entry. Every injection key is the hand-written fully qualified name of a
 * routed class.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.moment.display.ui.comment.PostInputTextActivity
import com.jalralio.feature.moment.display.ui.comment.PostInputTextActivityInjection
import com.jalralio.feature.moment.display.ui.detail.PostDetailActivity
import com.jalralio.feature.moment.display.ui.detail.PostDetailActivityInjection
import com.jalralio.feature.moment.display.ui.list.MemberPostListFragment
import com.jalralio.feature.moment.display.ui.list.MemberPostListFragmentInjection
import com.jalralio.feature.moment.display.ui.list.PostListFragment
import com.jalralio.feature.moment.display.ui.list.PostShortsFragment
import com.jalralio.feature.moment.display.ui.preview.PostPreviewActivity
import com.jalralio.feature.moment.display.ui.preview.PostPreviewActivityInjection
import com.jalralio.feature.moment.display.ui.preview.PostPreviewFragment
import com.jalralio.feature.moment.display.ui.preview.PostPreviewFragmentInjection
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MomentDisplayModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            // The preview exists both as a FRAGMENT on this path and as an ACTIVITY on the next
            // one. Both classes have injection entries below, so a change to one path leaves the
            // other working.
            it["/media/previewNew"] = RouteInfo("/media/previewNew", RouteType.FRAGMENT, PostPreviewFragment::class.java)
            it["/media/previewWrapperActivity"] = RouteInfo("/media/previewWrapperActivity", RouteType.ACTIVITY, PostPreviewActivity::class.java)
            it["/moment/detail"] = RouteInfo("/moment/detail", RouteType.ACTIVITY, PostDetailActivity::class.java)
            it["/moment/input"] = RouteInfo("/moment/input", RouteType.ACTIVITY, PostInputTextActivity::class.java)
            // This path and /moment/shorts below have no injection entry, unlike the other
            // fragment routes in this table.
            it["/moment/list"] = RouteInfo("/moment/list", RouteType.FRAGMENT, PostListFragment::class.java)
            it["/moment/member_moment_list"] = RouteInfo("/moment/member_moment_list", RouteType.FRAGMENT, MemberPostListFragment::class.java)
            // This is /moment/shorts, singular. The short-video module registers the separate key
            // /moments/shorts_list, so the two are distinct lookups.
            it["/moment/shorts"] = RouteInfo("/moment/shorts", RouteType.FRAGMENT, PostShortsFragment::class.java)
        }
        // The keys must stay equal to each paired class's fully qualified name; moving a package
        // means editing both the import and this string.
        injections.also {
            it["com.jalralio.feature.moment.display.ui.comment.PostInputTextActivity"] = InjectionInfo(PostInputTextActivity::class.java, PostInputTextActivityInjection::class.java)
            it["com.jalralio.feature.moment.display.ui.detail.PostDetailActivity"] = InjectionInfo(PostDetailActivity::class.java, PostDetailActivityInjection::class.java)
            it["com.jalralio.feature.moment.display.ui.list.MemberPostListFragment"] = InjectionInfo(MemberPostListFragment::class.java, MemberPostListFragmentInjection::class.java)
            it["com.jalralio.feature.moment.display.ui.preview.PostPreviewActivity"] = InjectionInfo(PostPreviewActivity::class.java, PostPreviewActivityInjection::class.java)
            it["com.jalralio.feature.moment.display.ui.preview.PostPreviewFragment"] = InjectionInfo(PostPreviewFragment::class.java, PostPreviewFragmentInjection::class.java)
        }
    }
}
