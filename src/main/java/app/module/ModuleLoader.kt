/*
 * Finds every module implementation with Java's ServiceLoader, logs its class name and merges its
 * route table into the single table this object inherits from ModuleRegistry.
 */
package app.module

import app.router.RouterLogFacade
import java.util.ServiceLoader

/**
 * [IModule]加载器。
 */
object ModuleLoader : ModuleRegistry() {

    private val TAG = ModuleLoader::class.java.simpleName

    fun loadModules() {
        val loader = ServiceLoader.load(IModule::class.java)
        for (module in loader) {
            RouterLogFacade.logger.info(TAG, "module = ${module::class.java.name}")
            registerModule(module)
        }
    }
}
