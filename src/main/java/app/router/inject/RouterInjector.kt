/*
 * Looks up injection info for a target's class through the Router. It then creates the named
 * injector class by reflection and lets it fill the target from the provider.
 */
package app.router.inject

import app.route2.Router
import app.router.RouterLogFacade
import router.inject.RouteInjector

open class RouterInjector(private var loader: Router) : Injector() {
    private val TAG = RouterInjector::class.java.simpleName

    override fun inject(target: Any, clazz: Class<*>?) {
        // With no explicit class, the runtime class of target is used for the lookup, not a
        // declared supertype.
        val targetClass: Class<*> = clazz ?: target.javaClass

        val injectionInfo = loader.findServiceByClass(targetClass)
        RouterLogFacade.getLogger().verbose(TAG, "inject :: targetClass = ${targetClass.canonicalName}" +
                ", injectionInfo = $injectionInfo")
        // Nothing happens when no info is found or router is unset. A failed reflective
        // construction or cast is printed and then skipped.
        injectionInfo?.also { info ->
            router?.also { provider ->
                val injection: RouteInjector<*>? = try {
                    info.injectionClass.getDeclaredConstructor().newInstance() as RouteInjector<*>
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                injection?.also { injector ->
                    injector.inject(target, provider)
                }
            }
        }
    }
}
