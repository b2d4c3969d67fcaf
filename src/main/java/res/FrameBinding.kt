/*
 * Publishes sex icon drawables for three sexes, each in a plain, a normal and a selected variant.
 */
package res

import com.melnetia.jalralio.R

/** Drawable ids read through FrameBinding (their resources: res/values/r2-home-member.xml). */
object FrameBinding {
    /**
     * Each sex has a plain icon and a normal/selected pair, the pair suited to a two-state view.
     */
    @JvmField val maleIcon: Int = R.drawable.maleIcon
    @JvmField val maleIconNormal: Int = R.drawable.maleIconNormal
    @JvmField val maleIconSelected: Int = R.drawable.maleIconSelected
    @JvmField val femaleIcon: Int = R.drawable.femaleIcon
    @JvmField val femaleIconNormal: Int = R.drawable.femaleIconNormal
    @JvmField val femaleIconSelected: Int = R.drawable.femaleIconSelected
    @JvmField val nonBinaryIcon: Int = R.drawable.nonBinaryIcon
    @JvmField val nonBinaryIconNormal: Int = R.drawable.nonBinaryIconNormal
    @JvmField val nonBinaryIconSelected: Int = R.drawable.nonBinaryIconSelected
}
