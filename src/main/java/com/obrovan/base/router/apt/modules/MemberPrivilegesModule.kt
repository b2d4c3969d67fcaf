/*
 * Registers eight member-privilege screens. getMeta creates a new RouteTable, sets version to -1,
 * and puts one RouteInfo per path, each carrying the same path string as its key. There are no
 * injections or consumers, so this table gives these classes routing only. Seven routes open
 * activities and one opens a fragment.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.member.privileges.ui.dorvelio.CustomerListActivity
import com.jalralio.feature.member.privileges.ui.dorvelio.ExclusivePostPublishActivity
import com.jalralio.feature.member.privileges.ui.dorvelio.ExclusiveSpaceActivity
import com.jalralio.feature.member.privileges.ui.dorvelio.SubscribeListActivity
import com.jalralio.feature.member.privileges.ui.honor.GiftWallActivity
import com.jalralio.feature.member.privileges.ui.honor.MemberHonorFragment
import com.jalralio.feature.member.privileges.ui.honor.DalroLixActivity
import com.jalralio.feature.member.privileges.ui.svip.MemberSvipCenterActivity

@Keep
class MemberPrivilegesModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1

            // Only this route uses the "/feature/member" prefix; the rest of the table uses
            // "/member".
            it.routes.put(
                "/feature/member/svip_center",
                RouteInfo(
                    "/feature/member/svip_center",
                    RouteType.ACTIVITY,
                    MemberSvipCenterActivity::class.java
                )
            )
            it.routes.put(
                "/member/customer_list",
                RouteInfo(
                    "/member/customer_list",
                    RouteType.ACTIVITY,
                    CustomerListActivity::class.java
                )
            )
            it.routes.put(
                "/member/exclusive_post_publish",
                RouteInfo(
                    "/member/exclusive_post_publish",
                    RouteType.ACTIVITY,
                    ExclusivePostPublishActivity::class.java
                )
            )
            // The path and the target class share no name, so searching the code for one won't
            // find the other. This path opens ExclusiveSpaceActivity.
            it.routes.put(
                "/member/dorvelio",
                RouteInfo(
                    "/member/dorvelio",
                    RouteType.ACTIVITY,
                    ExclusiveSpaceActivity::class.java
                )
            )
            it.routes.put(
                "/member/member_gift_wall",
                RouteInfo(
                    "/member/member_gift_wall",
                    RouteType.ACTIVITY,
                    GiftWallActivity::class.java
                )
            )
            // This is the sole fragment route in this table. RouteType is a hand-written value
            // here, not derived from the class.
            it.routes.put(
                "/member/member_honor",
                RouteInfo(
                    "/member/member_honor",
                    RouteType.FRAGMENT,
                    MemberHonorFragment::class.java
                )
            )
            // The title-wall path opens DalroLixActivity, another case where the path and the
            // class name differ.
            it.routes.put(
                "/member/member_title_wall",
                RouteInfo(
                    "/member/member_title_wall",
                    RouteType.ACTIVITY,
                    DalroLixActivity::class.java
                )
            )
            it.routes.put(
                "/member/subscribe_list",
                RouteInfo(
                    "/member/subscribe_list",
                    RouteType.ACTIVITY,
                    SubscribeListActivity::class.java
                )
            )
        }
    }
}
