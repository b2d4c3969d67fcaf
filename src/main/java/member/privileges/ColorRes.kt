package member.privileges

import com.melnetia.jalralio.R

/** Colours the exclusive space reads through ColorRes (res/values/privileges.xml). */
object ColorRes {
    @JvmField val colorToolbar: Int = R.color.privileges_toolbar
}
