/*
 * Base for injectors that fill a target object from a shared VariableProvider.
 */
package app.router.inject

import router.param.VariableProvider

abstract class Injector {
    var router: VariableProvider? = null

    /**
     * null参数意味着需要从target回溯出class对象.
     */
    abstract fun inject(target: Any, clazz: Class<*>?)
}
