/*
 * Bundles a raw push payload with its parsed PushMessage and a PushInfo. The private constructor
 * makes create the entry point, and create does the parsing and null defaulting.
 */
package com.obrovan.base.push.bean

import com.obrovan.base.util.utils.JsonUtil
import push.PushInfo
import text.isNullOrEmpty

/**
 * 推送用的数据结构
 */
class PushData private constructor(
    var raw: String?,
    var message: PushMessage?,
    var info: PushInfo,
) {

    override fun toString(): String = "PushMessage(info = $info, raw = $raw)"

    companion object {

        fun create(
            raw: String?,
            serviceType: String?,
            token: String?
        ): PushData {
            // Parsing is skipped for a null or empty raw, which leaves message null. A null
            // serviceType or token becomes "" in PushInfo.
            return PushData(
                raw, message = raw.takeIf { !it.isNullOrEmpty() }
                    ?.let { JsonUtil.fromJson(it, PushMessage::class.java) },
                PushInfo(serviceType ?: "", token ?: "")
            )
        }
    }
}
