package feature.live.config

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through ResourceIds (layouts in res/layout). */
object ResourceIds {
    @JvmField val joinEffect: Int = R.id.joinEffect
    @JvmField val upLevelEffect: Int = R.id.upLevelEffect
}
