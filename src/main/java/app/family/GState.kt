/*
 * Exposes string resource ids of the family screens as JvmField values, so Java code reads them as
 * plain static fields.
 */
package app.family

import com.melnetia.jalralio.R

/** Resource ids read through GState in the family package (their resources: res/values/social.xml). */
object GState {
    @JvmField val createFamilySuccess: Int = R.string.createFamilySuccess
    @JvmField val editFamilySuccess: Int = R.string.editFamilySuccess
    /**
     * applyFamilySuccess and removeMember name the same resources as FamilyStrings.APPLY_SUCCESS
     * and FamilyStrings.removeMember, so either object reaches the same strings.
     */
    @JvmField val applyFamilySuccess: Int = R.string.applyFamilySuccess
    @JvmField val joinApplyTip: Int = R.string.joinApplyTip
    @JvmField val applyJoin: Int = R.string.applyJoin
    @JvmField val applied: Int = R.string.applied
    @JvmField val groupChat: Int = R.string.groupChat
    @JvmField val familyIdLabel: Int = R.string.familyIdLabel
    @JvmField val nextPrestige: Int = R.string.nextPrestige
    @JvmField val memberCount: Int = R.string.memberCount
    @JvmField val newApplication: Int = R.string.newApplication
    @JvmField val exitSuccess: Int = R.string.exitSuccess
    @JvmField val exitFamily: Int = R.string.exitFamily
    @JvmField val removeMember: Int = R.string.removeMember
    @JvmField val expand: Int = R.string.expand
}
