/*
 * Effect error callback that takes the throwable, the request and an optional resource. It logs
 * the effect id with the error message, then makes the third effect player view visible.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import app.live.stage.LiveRoomStageModule
import effect.BaseEffectRes
import effect.EffectRequest
import kotlin.jvm.internal.Lambda

class ErrorLogAndShowView(private val fragment: LiveRoomGuestFragment,private val videoMicEffectId:Int) : Lambda<Unit>(3), Function3<Throwable,EffectRequest,BaseEffectRes?,Unit> {
    override fun invoke(p1: Throwable, p2: EffectRequest, p3: BaseEffectRes?) {
        LiveRoomStageModule.moduleId.e(fragment.TAG, "videoMicEffectId = $videoMicEffectId ,error = ${p1.message}")
        // Does nothing when the binding is null.
        fragment._binding?.effectPlayerThree?.visibility = View.VISIBLE
    }
}
