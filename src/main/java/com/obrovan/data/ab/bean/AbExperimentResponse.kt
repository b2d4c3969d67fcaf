/*
 * Holds an experiment id and group, both null when absent.
 */
package com.obrovan.data.ab.bean

import androidx.annotation.Keep

@Keep
data class AbExperimentResponse(
    val eid: String? = null,
    val group: String? = null
)
