/*
 * Base for route injectors: subclasses give a RouteType and inject into any target from a
 * VariableProvider.
 */
package router.inject

import com.obrovan.base.router.constant.RouteType
import router.param.VariableProvider

/**
 * @ClassName RouteInjector
 * @Description 目标路由针对的参数注入器
 */
abstract class RouteInjector<T> {
    abstract fun getType(): RouteType

    abstract fun inject(target: Any, provider: VariableProvider)
}
