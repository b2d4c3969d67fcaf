package app.family

import com.melnetia.jalralio.R

/** Resource ids read through FamilyStrings (their resources: res/values/social.xml). */
object FamilyStrings {
    @JvmField val APPLY_SUCCESS: Int = R.string.applyFamilySuccess
    @JvmField val countFormat: Int = R.string.family_text_count
    @JvmField val removeMember: Int = R.string.removeMember
    @JvmField val createFamilyDenied: Int = R.string.family_create_denied
}
