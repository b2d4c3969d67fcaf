package router.param

import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * T is the class passed as param (or set at the call site); context is the Activity or Fragment
 * being injected, null when the target is of another type.
 */
interface VariableProvider {
    fun <T : Any> getVariable(
        variableInject: RouteInjector<*>,
        context: Any?,
        key: String,
        type: Type,
        param: KClass<T>,
        serializeType: SerializeType
    ): T?
}
