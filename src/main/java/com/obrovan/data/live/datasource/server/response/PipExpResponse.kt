package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

@Keep
data class PipExpResponse(
    val is_experiment_group: Boolean = false
) {
}
