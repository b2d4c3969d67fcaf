/*
 * Serializable card record that Gson fills by reflection; @Keep retains the field names so the
 * JSON mapping still works.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

@Keep
class ExperienceCard : Serializable {
    var status: String? = null

    @c_2("id")
    var cardId: String? = null

    var count = 0
    var duration = 0

    /**
     * Read from the remaining_time key; count, duration and this field stay 0 when their keys are
     * absent.
     */
    @c_2("remaining_time")
    var remainingTime = 0

    var category: String? = null
}
