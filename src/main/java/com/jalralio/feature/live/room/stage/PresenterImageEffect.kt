/*
 * Request builder that shows a single image URL as a looping image effect on the presenter video
 * widget, stretched to fill its view.
 */
package com.jalralio.feature.live.room.stage

import android.widget.ImageView
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.bean.EffectFileType
import effect.EffectRequest
import kotlin.jvm.internal.Lambda
import live.repo.LiveStreamState

class PresenterImageEffect(private val imageUrl: String) : Lambda<Unit>(1), Function1<EffectRequest, Unit> {

    override operator fun invoke(request: EffectRequest) {
        // A list that holds only this one URL.
        request.urls = listOf(imageUrl)
        request.loop = true
        request.type = EffectFileType.IMAGE
        request.fileName = System.currentTimeMillis().toString()
        request.scene = EffectEventScene.buildEventKey(
            LiveStreamState.getModeLabel(),
            EffectEventScene.Widget.PRESENTER_VIDEO
        )
        // FIT_XY scales width and height independently, so the image's aspect ratio is not kept.
        request.imgScaleType = ImageView.ScaleType.FIT_XY
    }
}
