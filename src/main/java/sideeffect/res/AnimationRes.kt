package sideeffect.res

import com.melnetia.jalralio.R

/** Animations the gift side banner plays (res/anim). */
object AnimationRes {
    @JvmField val luckyGoldAnim: Int = R.anim.lucky_gold_anim
}
