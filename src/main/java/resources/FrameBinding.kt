package resources

import com.melnetia.jalralio.R

/** Placeholder art ids read through FrameBinding (their resources: res/values/r2-home-member.xml). */
object FrameBinding {
    @JvmField val maleHeader: Int = R.drawable.maleHeader
    @JvmField val femaleHeader: Int = R.drawable.femaleHeader
}
