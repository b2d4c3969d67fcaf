/*
 * Holds a nullable result_code, which stays null until something assigns it.
 */
package com.obrovan.core.tallalin.zalvelia.bean

import androidx.annotation.Keep

@Keep
class ZalveLiaResult {
    var result_code: Int? = null
}
