/*
 * Open, mostly mutable holder of navigation extras; requestCode defaults to -1 and every other
 * field to null.
 */
package app.transition

open class TransitionExtra(
    var tag: String? = null,
    val effect: Any? = null,
    var requestCode: Int = -1,
    var resultReceiver: Any? = null,
    var transitions: Any? = null,
    val intent: Any? = null,
) {
    /**
     * The Any-typed fields print only their simple class name or null, so their contents never
     * appear.
     */
    override fun toString(): String =
        "Extra(tag=$tag,effect=${effect?.javaClass?.simpleName}," +
                "requestCode=$requestCode,resultReceiver=${resultReceiver?.javaClass?.simpleName}," +
                "transitions=${transitions?.javaClass?.simpleName},intent=${intent?.javaClass?.simpleName})"
}
