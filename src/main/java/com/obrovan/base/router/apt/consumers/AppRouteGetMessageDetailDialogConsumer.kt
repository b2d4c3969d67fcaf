/*
 * Serves "/app/message_detail_dialog" by returning the nullable FragmentActivity that
 * AppRouteHandlers.findMessageDialog gives for the required route, at top priority.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import app.module4.AppRouteHandlers
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class AppRouteGetMessageDetailDialogConsumer : PathConsumer("",
        "/app/message_detail_dialog") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): FragmentActivity? {
        return AppRouteHandlers.findMessageDialog(call.requireRoute())
    }
}
