/*
 * Holds the gender picker's string ids: a title, a subtitle, and one label each for male, female
 * and non-binary.
 */
package res

import com.melnetia.jalralio.R

/** Resource ids read through StringResources (their resources: res/values/r2-home-member.xml). */
object StringResources {
    @JvmField val pickGenderTitle: Int = R.string.pickGenderTitle
    @JvmField val pickGenderSubtitle: Int = R.string.pickGenderSubtitle
    @JvmField val genderMale: Int = R.string.genderMale
    @JvmField val genderFemale: Int = R.string.genderFemale
    @JvmField val genderNonBinary: Int = R.string.genderNonBinary
}
