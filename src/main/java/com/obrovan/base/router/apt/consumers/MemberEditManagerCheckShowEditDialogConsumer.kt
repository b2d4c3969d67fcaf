/*
 * Serves "/member/check_show_edit_dialog" by passing the required route to
 * MemberEditManager.checkShowEditDialog and returns no value, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.member.edit.MemberEditManager
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class MemberEditManagerCheckShowEditDialogConsumer : PathConsumer("",
        "/member/check_show_edit_dialog") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Unit {
        MemberEditManager.checkShowEditDialog(call.requireRoute())
    }
}
