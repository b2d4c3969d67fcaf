/*
 * Holds string ids for the register base-info step: its title, height, work and tag-limit prompts,
 * two location formats, and two result texts.
 */
package resources

import com.melnetia.jalralio.R

/** Resource ids read through StringRes (their resources: res/values/r2-home-member.xml). */
object StringRes {
    @JvmField val TITLE: Int = R.string.registerBaseInfoTitle
    @JvmField val SELECT_HEIGHT: Int = R.string.registerSelectHeight
    @JvmField val SELECT_WORK: Int = R.string.registerSelectWork
    @JvmField val MAX_TAGS: Int = R.string.registerMaxTags
    @JvmField val homeTownFormat: Int = R.string.homeTownFormat
    @JvmField val locationFormat: Int = R.string.locationFormat
    /**
     * Despite their generic names, the two result texts are bound to the grab red packet success
     * and failure strings.
     */
    @JvmField val textSuccess: Int = R.string.grabRedPacketSuccess
    @JvmField val textFailure: Int = R.string.grabRedPacketFailure
}
