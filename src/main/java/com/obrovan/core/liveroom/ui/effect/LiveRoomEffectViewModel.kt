package com.obrovan.core.liveroom.ui.effect

/** The room's entry effects' layout: the height of the room screen's slider area, recorded once it is laid out. */
object LiveRoomEffectViewModel {
    private var sliderBottomY = 0

    fun setSliderBottomY(y: Int) {
        sliderBottomY = y
    }
}
