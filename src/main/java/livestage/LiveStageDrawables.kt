package livestage

import com.melnetia.jalralio.R

/** Drawables of the live stage dialogs: the gold icon next to a price. */
object LiveStageDrawables {
    @JvmField val goldIcon: Int = R.drawable.live_stage_gold_icon
}
