/*
 * Registers under "fragment" with path ".+", which as a regular expression matches any non-empty
 * text, and returns ContainerLauncher.openRoute's result untyped.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import app.container.ContainerLauncher
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class FragmentLauncherStartFragmentConsumer : PathConsumer("fragment",
        ".+") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Any? {
        return ContainerLauncher.openRoute(call.requireRoute())
    }
}
