/*
 * Receives a product load result: a success flag and products keyed by string, possibly null.
 */
package app.callbacks

import com.obrovan.core.tallalin.common.bean.BaseProductInfo

interface ProductListener {

    fun <T : BaseProductInfo?> onProductsLoaded(
            loaded: Boolean,
            products: Map<String, T>?
    )
}
