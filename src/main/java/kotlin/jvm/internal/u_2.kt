/*
 * Wraps a Java class and a module name as a declaration container. Equality, hash and text follow
 * the class alone, and reading members always throws.
 */
package kotlin.jvm.internal

internal class u_2(
    jClass: Class<*>,
    moduleName: String
) : d_2 {
    @JvmField val a: Class<*> = jClass
    @JvmField val b: String = moduleName

    override fun b(): Class<*> = a

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?) = other is u_2 && b() == other.b()
    override fun hashCode() = b().hashCode()
    override fun toString() = "${b()} (Kotlin reflection is not available)"
}
