/*
 * Groups up to three ExperienceCard objects, each read by Gson from its own JSON key; a key
 * missing from the input leaves that property null.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

@Keep
class ExperienceCardWrapper : Serializable {
    @c_2("audio_private_card")
    var audioPrivateCard: ExperienceCard? = null

    @c_2("video_blind_date")
    var videoBlindDate: ExperienceCard? = null

    @c_2("video_private_blind_date")
    var videoPrivateBlindDate: ExperienceCard? = null
}
