package res

import com.melnetia.jalralio.R

/** Resource ids read through StringRes (their resources: res/values/shared-base.xml, res/layout). */
object StringRes {
    @JvmField val editInfoFinished: Int = R.string.editInfoFinished
    @JvmField val tagsSelectLimit: Int = R.string.tagsSelectLimit
    @JvmField val editCompleted: Int = R.string.editCompleted
    @JvmField val member_search_input_empty: Int = R.string.member_search_input_empty
}
