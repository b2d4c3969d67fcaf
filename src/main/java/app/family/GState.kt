package app.family

import com.melnetia.jalralio.R

/** Resource ids read through GState in the family package (their resources: res/values/social.xml). */
object GState {
    @JvmField val createFamilySuccess: Int = R.string.createFamilySuccess
    @JvmField val editFamilySuccess: Int = R.string.editFamilySuccess
    @JvmField val applyFamilySuccess: Int = R.string.applyFamilySuccess
    @JvmField val joinApplyTip: Int = R.string.joinApplyTip
}
