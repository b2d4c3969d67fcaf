/*
 * Serves "/member/request_edit_info" by passing the required route to
 * MemberEditManager.requestEditInfo and returns no value, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.member.edit.MemberEditManager
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class MemberEditManagerRequestEditInfoConsumer : PathConsumer("",
        "/member/request_edit_info") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        MemberEditManager.requestEditInfo(call.requireRoute())
    }
}
