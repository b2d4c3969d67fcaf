/*
 * Holds a private list of network clients, and clearInterceptors is the only code that touches it.
 */
package app.network4

class InterceptorRegistry {
    private  val TAG: String = InterceptorRegistry::class.java.simpleName

    private val interceptors: MutableList<BaseNetworkClient> = mutableListOf<BaseNetworkClient>()

    fun clearInterceptors() {
        interceptors.clear()
    }

}
