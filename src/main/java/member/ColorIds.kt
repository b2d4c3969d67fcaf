package member

import com.melnetia.jalralio.R

/** Colour ids the member edit pickers read through ColorIds (their resources: res/values/member-edit.xml). */
object ColorIds {
    @JvmField val text_primary_color: Int = R.color.member_edit_text_primary
}
