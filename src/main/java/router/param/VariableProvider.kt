package router.param

import com.obrovan.base.router.route.parameter.SerializeType
import typeref.ClassRef
import router.inject.RouteInjector
import java.lang.reflect.Type

/**
 * T is set at the call site, and C ties context to the injector's own type.
 */
interface VariableProvider {
    fun <T, C> getVariable(
        variableInject: RouteInjector<C>,
        context: C,
        key: String,
        type: Type,
        param: ClassRef<*>,
        serializeType: SerializeType
    ): T
}
