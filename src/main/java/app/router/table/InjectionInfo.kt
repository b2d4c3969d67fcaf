/*
 * Pairs a target class with the injector class that serves it, keeping both class names as strings
 * beside nullable class references. injectionClass reloads the injector by name when its reference
 * is null and caches the result.
 */
package app.router.table

import router.inject.RouteInjector as AbstractInjection

class InjectionInfo<T>(
    targetClazz: Class<T>,
    injectionClazz: Class<out AbstractInjection<T>>
) {

    var targetClassName: String = targetClazz.name
    var injectionClassName: String = injectionClazz.name

    /**
     * Unlike the injector reference, this one has no reload by name.
     */
    var targetClazz: Class<T>? = targetClazz

    var injectionClazz: Class<out AbstractInjection<T>>? = injectionClazz

    val injectionClass: Class<out AbstractInjection<T>>
        get() = injectionClazz
            ?: (Class.forName(injectionClassName)
                    as Class<out AbstractInjection<T>>)
                .apply {
                    this@InjectionInfo.injectionClazz = this
                }

    override fun toString(): String {
        return "InjectionInfo(targetClazz=$targetClassName, injectionClass=$injectionClassName)"
    }
}
