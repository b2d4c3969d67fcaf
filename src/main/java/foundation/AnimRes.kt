package foundation

import com.melnetia.jalralio.R

/** Animations the temporary top banner plays (res/anim). */
object AnimRes {
    @JvmField val showAnim: Int = R.anim.float_enter
    @JvmField val hideAnim: Int = R.anim.anim_view_move_exit_top
}
