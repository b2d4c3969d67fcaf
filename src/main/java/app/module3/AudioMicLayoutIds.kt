package app.module3

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through AudioMicLayoutIds (layouts in res/layout). */
object AudioMicLayoutIds {
    @JvmField val effectList: Int = R.layout.audio_mic_layout_ids_effect_list
    @JvmField val giftEffect: Int = R.layout.audio_mic_layout_ids_gift_effect
    @JvmField val imageOverlay: Int = R.layout.audio_mic_layout_ids_image_overlay
    // StateItemBindingImpl (res/layout/layout_ids_state_item.xml)
    @JvmField val stateItem: Int = R.layout.layout_ids_state_item
}
