package router.param

import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * T is set at the call site, and C ties context to the injector's own type.
 */
interface VariableProvider {
    fun <T, C> getVariable(
        variableInject: RouteInjector<C>,
        context: C?,
        key: String,
        type: Type,
        param: KClass<*>,
        serializeType: SerializeType
    ): T?
}
