/*
 * Computes a value of type V from an owner object and a property.
 */
package app.resolve

import kotlin.reflect.KProperty as g_2

interface Resolver<T, V> {
    fun resolve(thisRef: T,property: g_2<*> ):V
}
