/*
 * Fills an effect request that shows the single image at url in a loop, stretched with FIT_XY. The
 * request is tagged with a scene key built from the current mode label and the presenter video
 * widget.
 */
package com.jalralio.feature.live.game.ui

import android.widget.ImageView
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.bean.EffectFileType
import effect.EffectRequest
import live.repo.LiveStreamState

internal class PlayImageEffectConfigurator(private val url: String) {
    fun configure(request: EffectRequest) {
        request.apply {
            urls = listOf(url)
            loop = true
            type = EffectFileType.IMAGE
            // The file name is the current time in milliseconds, so two requests built within the
            // same millisecond get the same name.
            fileName = System.currentTimeMillis().toString()
            scene = EffectEventScene.buildEventKey(
                LiveStreamState.getModeLabel(),
                EffectEventScene.Widget.PRESENTER_VIDEO
            )
            imgScaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
