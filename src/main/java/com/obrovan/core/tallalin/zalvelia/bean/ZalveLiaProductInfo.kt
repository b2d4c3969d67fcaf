/*
 * Open subclass adding nullable string settings and a sku_type integer, which defaults to zero, to
 * BaseProductInfo.
 */
package com.obrovan.core.tallalin.zalvelia.bean

import androidx.annotation.Keep
import com.obrovan.core.tallalin.common.bean.BaseProductInfo

@Keep
open class ZalveLiaProductInfo : BaseProductInfo() {
    var config_func: String? = null
    var config_method: String? = null
    var open_type: String? = null
    var pay_price: String? = null
    var sku_type: Int = 0
}
