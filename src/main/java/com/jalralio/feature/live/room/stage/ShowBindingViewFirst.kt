/*
 * Effect callback that ignores its request and optional resource and makes the binding's third
 * effect player visible, doing nothing when the binding is null.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest
import kotlin.jvm.internal.Lambda

class ShowBindingViewFirst(private val fragment: LiveRoomGuestFragment) : Lambda<Unit>(2), Function2<EffectRequest,BaseEffectRes?,Unit> {
    override fun invoke(p1: EffectRequest, p2: BaseEffectRes?) {
        fragment._binding?.effectPlayerThree?.visibility = View.VISIBLE
    }
}
