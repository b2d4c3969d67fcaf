/*
 * Collects four member screens into a new RouteTable on each getMeta call: three activity routes
 * and one fragment route, with no injections.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.member_mine.ui.coins_seller.GoldBeanRecordActivity
import com.jalralio.member_mine.ui.face_auth.AliveDetectedActivity
import com.jalralio.member_mine.ui.feedback.FeedBackActivity
import com.jalralio.member_mine.ui.invite.dialog.CashOutDialog

@Keep
class MemberMineModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes["/member/alive_detected"] = RouteInfo("/member/alive_detected", RouteType.ACTIVITY, AliveDetectedActivity::class.java)
            // The cash-out dialog is the only fragment-typed route here; the other three open
            // activities.
            it.routes["/member/cash_out_dialog"] = RouteInfo("/member/cash_out_dialog", RouteType.FRAGMENT, CashOutDialog::class.java)
            it.routes["/member/gold_bean_record"] = RouteInfo("/member/gold_bean_record", RouteType.ACTIVITY, GoldBeanRecordActivity::class.java)
            // This path sits under "/mine" rather than "/member", so lookups must use that prefix
            // even though the class comes from the same member_mine package.
            it.routes["/mine/feedback"] = RouteInfo("/mine/feedback", RouteType.ACTIVITY, FeedBackActivity::class.java)
        }
    }

}
