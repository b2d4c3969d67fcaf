/*
 * Audio profiles carrying integer codes in value; codes 0, 3 and 4 do not match ordinals 0, 1 and
 * 2.
 */
package com.obrovan.core.rtc.config

enum class AudioProfile(val value: Int) {
    DEFAULT(0),
    AUDIO_PROFILE_MUSIC_STANDARD_STEREO(3),
    AUDIO_PROFILE_MUSIC_HIGH_QUALITY(4);
}
