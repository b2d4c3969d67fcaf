/*
 * Holds mutable display data for one microphone seat in a live tab list, with a default for every
 * field.
 */
package live.recommend

import android.text.Spannable

data class LiveTabMic(
    var id: String? = null,
    var nickname: String? = null,
    var nation_flag: String? = null,
    var avatarUrl: String? = null,
    var isMale: Boolean = true,
    var micResId: Int = 0,
    var infoSpan: Spannable? = null,
    var micType: Int = 1,
    var faceAuth: Int = 0,
    var age: Int = 0,
    var sex: Int = 0,
    var socialGoalsId: Int = 0
){
    /**
     * True only when faceAuth equals 1.
     */
    val isFaceAuth: Boolean
        get() = faceAuth == 1
}
