/*
 * Puts the edit button into its active look: it sets the scroll view's background, shows the hint
 * in counterText, makes dividerView clickable and starts the fragment's marquee animation.
 */
package com.jalralio.feature.live.room.input

import android.widget.HorizontalScrollView
import i18n.getFragmentString
import app.liveroom.input.InputType
import liveinput.VpState

internal class GagButtonUiUpdate(
    private val view: HorizontalScrollView,
    private val fragment: LiveRoomInputFragment,
) {
    fun run() {
        view.setBackgroundResource(InputType.editButtonBackground)
        fragment.mBinding.counterText.text = fragment.getFragmentString(VpState.editButtonHint)
        fragment.mBinding.dividerView.isClickable = true
        fragment.startMarqueeAnimation()
    }
}
