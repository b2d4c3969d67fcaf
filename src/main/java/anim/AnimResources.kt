package anim

import com.melnetia.jalralio.R

/** Animation ids read through AnimResources (their resources: res/anim). */
object AnimResources {
    @JvmField val enterAnim: Int = R.anim.sheet_enter_anim
    @JvmField val exitAnim: Int = R.anim.sheet_exit_anim
}
