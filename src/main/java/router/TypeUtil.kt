/*
 * Classifies types and runtime values as string or primitive-like.
 */
package router

object TypeUtil {

    fun isPrimitiveOrString(type: Class<*>): Boolean {
        // Matches String or one of the eight primitive classes; boxed classes such as
        // Integer::class.java, which is java.lang.Integer, return false.
        return type == String::class.java
                || type == Boolean::class.javaPrimitiveType
                || type == Byte::class.javaPrimitiveType
                || type == Char::class.javaPrimitiveType
                || type == Int::class.javaPrimitiveType
                || type == Short::class.javaPrimitiveType
                || type == Long::class.javaPrimitiveType
                || type == Double::class.javaPrimitiveType
                || type == Float::class.javaPrimitiveType
    }

    /**
     * Checks a runtime value, so null returns false, and String values count alongside the eight
     * boxed primitive wrappers.
     */
    fun isBoxedPrimitive(value: Any?): Boolean {
        return value is String
                || value is Boolean
                || value is Byte
                || value is Char
                || value is Int
                || value is Short
                || value is Long
                || value is Double
                || value is Float
    }
}
