/*
 * Fills an EffectRequest so the given URL plays as a looping image stretched to fit, tagged with
 * the current live mode and the presenter video widget.
 */
package com.jalralio.feature.live.room.stage

import android.widget.ImageView
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.bean.EffectFileType
import effect.EffectRequest
import live.repo.LiveStreamState

internal class PresenterEffectConfigurer(private val url: String) : (EffectRequest) -> Unit {

    override fun invoke(playEffect: EffectRequest) {
        playEffect.urls = listOf(url)
        playEffect.loop = true
        playEffect.type = EffectFileType.IMAGE
        // The current time in milliseconds gives each configured request its own file name.
        playEffect.fileName = System.currentTimeMillis().toString()
        playEffect.scene =
            EffectEventScene.buildEventKey(
                LiveStreamState.instance.modeLabel,
                EffectEventScene.Widget.PRESENTER_VIDEO
            )
        playEffect.imgScaleType = ImageView.ScaleType.FIT_XY
    }
}
