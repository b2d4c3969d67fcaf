/*
 * Declares the member profile screens and hooks to the router. Each getMeta call builds a new
 * RouteTable in three steps: eight path routes, then four injection entries keyed by fully
 * qualified class name, then two consumer entries wrapping classes from the router's consumers
 * package. Every injected class also has a route here, while EditIntroActivity,
 * MemberEditActivity, ReportActivity and UnfriendedDialog are routed without injections. The steps
 * touch separate collections, so only the relative order of the two add calls decides their
 * positions in the consumers list.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.ConsumerInfo
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.apt.consumers.MemberEditManagerCheckShowEditDialogConsumer
import com.obrovan.base.router.apt.consumers.MemberEditManagerRequestEditInfoConsumer
import com.obrovan.base.router.constant.RouteType
import com.jalralio.member.profile.ui.PicturePreviewActivity
import com.jalralio.member.profile.ui.PicturePreviewActivityInjection
import com.jalralio.member.profile.ui.detail.MemberDetailActivity
import com.jalralio.member.profile.ui.detail.MemberDetailActivityInjection
import com.jalralio.member.profile.ui.detail.dialog.UnfriendedDialog
import com.jalralio.member.profile.ui.edit.MemberEditActivity
import com.jalralio.member.profile.ui.edit.avatar.SelectAvatarActivity
import com.jalralio.member.profile.ui.edit.avatar.SelectAvatarActivityInjection
import com.jalralio.member.profile.ui.edit.intro.EditIntroActivity
import com.jalralio.member.profile.ui.report.ReportActivity
import com.jalralio.member.profile.ui.search.SearchMemberActivity
import com.jalralio.member.profile.ui.search.SearchMemberActivityInjection

@Keep
class MemberProfileModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1

            // This path uses the "/feature/member" prefix, unlike the other member routes in this
            // module.
            it.routes.put(
                "/feature/member/edit_intro",
                RouteInfo(
                    "/feature/member/edit_intro",
                    RouteType.ACTIVITY,
                    EditIntroActivity::class.java
                )
            )
            it.routes.put(
                "/member/edit/avatar_select",
                RouteInfo(
                    "/member/edit/avatar_select",
                    RouteType.ACTIVITY,
                    SelectAvatarActivity::class.java
                )
            )
            it.routes.put(
                "/member/member_detail",
                RouteInfo(
                    "/member/member_detail",
                    RouteType.ACTIVITY,
                    MemberDetailActivity::class.java
                )
            )
            it.routes.put(
                "/member/member_edit",
                RouteInfo(
                    "/member/member_edit",
                    RouteType.ACTIVITY,
                    MemberEditActivity::class.java
                )
            )
            it.routes.put(
                "/member/report",
                RouteInfo(
                    "/member/report",
                    RouteType.ACTIVITY,
                    ReportActivity::class.java
                )
            )
            it.routes.put(
                "/member/search",
                RouteInfo(
                    "/member/search",
                    RouteType.ACTIVITY,
                    SearchMemberActivity::class.java
                )
            )
            // This is the only fragment-typed route in this module; the other seven open
            // activities.
            it.routes.put(
                "/member/unfriended_dialog",
                RouteInfo(
                    "/member/unfriended_dialog",
                    RouteType.FRAGMENT,
                    UnfriendedDialog::class.java
                )
            )

            // Picture preview sits under "/picture" even though its class is in the member profile
            // package, so the path gives no hint of which module owns it.
            it.routes.put(
                "/picture/preview",
                RouteInfo(
                    "/picture/preview",
                    RouteType.ACTIVITY,
                    PicturePreviewActivity::class.java
                )
            )


            // Each key below must equal the fully qualified name of its first InjectionInfo
            // argument. The compiler does not check these strings, so renaming or moving a class
            // means editing its key too.
            it.injections["com.jalralio.member.profile.ui.PicturePreviewActivity"] = InjectionInfo(PicturePreviewActivity::class.java, PicturePreviewActivityInjection::class.java)
            it.injections["com.jalralio.member.profile.ui.detail.MemberDetailActivity"] = InjectionInfo(MemberDetailActivity::class.java, MemberDetailActivityInjection::class.java)
            it.injections["com.jalralio.member.profile.ui.edit.avatar.SelectAvatarActivity"] = InjectionInfo(SelectAvatarActivity::class.java, SelectAvatarActivityInjection::class.java)
            it.injections["com.jalralio.member.profile.ui.search.SearchMemberActivity"] = InjectionInfo(SearchMemberActivity::class.java, SearchMemberActivityInjection::class.java)

            // Each ConsumerInfo is given a class reference rather than an object, and the two
            // consumer classes enter the list in this order.
            it.consumers.add(ConsumerInfo(MemberEditManagerCheckShowEditDialogConsumer::class.java))
            it.consumers.add(ConsumerInfo(MemberEditManagerRequestEditInfoConsumer::class.java))
        }
    }

}
