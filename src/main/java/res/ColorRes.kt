package res

import com.melnetia.jalralio.R

/** Resource ids read through ColorRes (their resources: res/values/shared-base.xml, res/layout). */
object ColorRes {
    @JvmField val tagTextColor: Int = R.color.tagTextColor
}
