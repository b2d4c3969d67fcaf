package uikit

import com.melnetia.jalralio.R

/** Resource ids read through Dimens (their resources: res/values/shared-base.xml, res/layout). */
object Dimens {
    @JvmField val svga_text_size: Int = R.dimen.svga_text_size
}
