package app.family

import com.melnetia.jalralio.R

/** Resource ids read through FamilyStrings (their resources: res/values/social.xml). */
object FamilyStrings {
    @JvmField val APPLY_SUCCESS: Int = R.string.applyFamilySuccess
}
