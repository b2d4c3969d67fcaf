/*
 * Works like the first show callback: both arguments go unused, and the third effect player
 * becomes visible unless the fragment's binding is null.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest
import kotlin.jvm.internal.Lambda

class ShowBindingViewSecond(private val fragment: LiveRoomGuestFragment) : Lambda<Unit>(2), Function2<EffectRequest,BaseEffectRes?,Unit> {
    override fun invoke(p1: EffectRequest, p2: BaseEffectRes?) {
        fragment._binding?.effectPlayerThree?.visibility = View.VISIBLE
    }
}
