/*
 * Holds the result of a file check, where isVerified is true exactly when giftEffectFile is
 * non-null, so fromMessage always gives an unverified result.
 */
package com.obrovan.core.effect.file.bean

import json.JsonBean
import java.io.File

class FileCheck(var giftEffectFile: File? = null, errMsg: String? = null) : JsonBean() {

    val isVerified: Boolean
        get() = giftEffectFile != null

    companion object {
        fun fromMessage(message: String): FileCheck {
            return FileCheck(errMsg = message)
        }

        fun fromFile(giftEffectFile: File): FileCheck {
            return FileCheck(giftEffectFile = giftEffectFile)
        }
    }
}
