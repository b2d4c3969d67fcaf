/*
 * Window-animation style ids that the moment dialogs apply to their windows.
 */
package moment

import com.melnetia.jalralio.R

/** The moment dialogs' window animations (res/values/shared-base.xml). */
object MomentAnimations {
    /**
     * animZoom points to the fade style.
     */
    @JvmField val animZoom: Int = R.style.windowAnimationFade
    @JvmField val animBottom: Int = R.style.windowAnimationBottom
    @JvmField val animLeft: Int = R.style.windowAnimationLeft
    @JvmField val animTop: Int = R.style.windowAnimationTop
    @JvmField val animRight: Int = R.style.windowAnimationRight
}
