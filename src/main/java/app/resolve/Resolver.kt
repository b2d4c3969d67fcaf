package app.resolve

import py.g_2

/**
 * Computes a value of type V from the owner and the property being resolved.
 */
interface Resolver<T, V> {
    fun resolve(thisRef: T,property: g_2<*> ):V
}
