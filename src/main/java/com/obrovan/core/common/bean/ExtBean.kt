package com.obrovan.core.common.bean

/**
 * Extra context sent with room, gift and relation requests: the recommendation id of the list the user came
 * from ([recomId]) and the entry point ([source]).
 */
data class ExtBean(
    var recomId: String? = "",
    var source: String? = ""
) {
    /** As request parameters: recom_id and source, empty when unset. */
    fun toMap(): Map<String, String> = mapOf("recom_id" to (recomId ?: ""), "source" to (source ?: ""))
}
