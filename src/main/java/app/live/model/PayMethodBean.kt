/*
 * One payment method with its name, icon, default flag and a possibly null product list.
 */
package app.live.model

data class PayMethodBean(
    val name: String,
    val default: Boolean,
    val icon: String,
    val payMethod: String,
    val products: List<ProductBean>?
)
