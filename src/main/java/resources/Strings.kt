/*
 * Holds one title string id for each of eleven registration steps, from gender to header. Each
 * field drops the registerStep prefix of its resource name and adds a Title suffix.
 */
package resources

import com.melnetia.jalralio.R

/** Register step titles read through Strings (their resources: res/values/r2-home-member.xml). */
object Strings {
    @JvmField val genderTitle: Int = R.string.registerStepGender
    @JvmField val genderMeetTitle: Int = R.string.registerStepGenderMeet
    @JvmField val birthdayTitle: Int = R.string.registerStepBirthday
    @JvmField val heightTitle: Int = R.string.registerStepHeight
    @JvmField val weightTitle: Int = R.string.registerStepWeight
    @JvmField val educationTitle: Int = R.string.registerStepEducation
    @JvmField val workTitle: Int = R.string.registerStepWork
    @JvmField val hobbyTitle: Int = R.string.registerStepHobby
    @JvmField val characterTitle: Int = R.string.registerStepCharacter
    @JvmField val nicknameTitle: Int = R.string.registerStepNickname
    @JvmField val headerTitle: Int = R.string.registerStepHeader
}
