package app.module3

import com.melnetia.jalralio.R

/** Resource ids read through EffectIds (their resources: res/values/shared-base.xml, res/layout). */
object EffectIds {
    @JvmField val relationEffectPlayer: Int = R.id.relationEffectPlayer
    @JvmField val micEffectPlayer: Int = R.id.micEffectPlayer
    @JvmField val relationContainer: Int = R.id.relationContainer
    @JvmField val footprint: Int = R.id.footprint
    @JvmField val effectQueuePlayer: Int = R.id.effectQueuePlayer
    @JvmField val giftPlayer: Int = R.id.giftPlayer
}
