/*
 * Registers the follow and CP relation screens. getMeta fills a new RouteTable with four routes,
 * two typed as fragments and two as activities, then adds injection entries for the two CP
 * dialogs. These classes come from the com.cynovo package tree, so the injection keys below carry
 * that longer prefix.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpBottomDialog
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpBottomDialogInjection
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpOpenGuardDialog
import com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpOpenGuardDialogInjection
import com.cynovo.jalralio.feature.member.relation.ui.follow.FollowChatListFragment
import com.cynovo.jalralio.feature.member.relation.ui.follow.FollowListActivity
import com.obrovan.base.router.constant.RouteType

@Keep
class MemberRelationModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            // The "/chat/follow" path opens a fragment, while "/member/follow" below opens
            // FollowListActivity; the two are unrelated entries.
            it.routes["/chat/follow"] = RouteInfo("/chat/follow", RouteType.FRAGMENT, FollowChatListFragment::class.java)
            it.routes["/cp/open_guard_dialog"] = RouteInfo("/cp/open_guard_dialog", RouteType.FRAGMENT, MemberCpOpenGuardDialog::class.java)
            it.routes["/feature/member/member_cp"] = RouteInfo("/feature/member/member_cp", RouteType.ACTIVITY, MemberCpBottomDialog::class.java)
            it.routes["/member/follow"] = RouteInfo("/member/follow", RouteType.ACTIVITY, FollowListActivity::class.java)

            // These keys repeat the full cynovo package path of each dialog. They are plain
            // strings and must be updated by hand if a class moves.
            it.injections["com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpBottomDialog"] = InjectionInfo(MemberCpBottomDialog::class.java, MemberCpBottomDialogInjection::class.java)
            it.injections["com.cynovo.jalralio.feature.member.relation.ui.cp.MemberCpOpenGuardDialog"] = InjectionInfo(MemberCpOpenGuardDialog::class.java, MemberCpOpenGuardDialogInjection::class.java)
        }
    }

}
