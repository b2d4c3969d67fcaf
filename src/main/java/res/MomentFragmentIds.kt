package res

import com.melnetia.jalralio.R

/** View ids the moment views' bindings look up (res/layout/moment_effect_button.xml). */
object MomentFragmentIds {
    @JvmField val effectButton: Int = R.id.effectButton
}
