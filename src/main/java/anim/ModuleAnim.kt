package anim

import com.melnetia.jalralio.R

/** Animation ids read through ModuleAnim (their resources: res/anim). */
object ModuleAnim {
    @JvmField val enterAnim: Int = R.anim.sheet_enter_anim
    @JvmField val exitAnim: Int = R.anim.sheet_exit_anim
}
