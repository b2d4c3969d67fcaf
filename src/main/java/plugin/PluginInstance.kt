package plugin

import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** The running program as its plug-ins see it: the container they take their parts from. */
class PluginInstance(val koin: Container) {

    /** The program's Koin container, as the plug-ins reach it. */
    class Container(private val koin: Koin) {
        val rootScope = RootScope()

        inner class RootScope {
            /** The part of [clazz] that the started modules declare; null when none does. */
            fun <T : Any> get(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T? =
                koin.getOrNull(clazz, qualifier, parameters)
        }
    }
}
