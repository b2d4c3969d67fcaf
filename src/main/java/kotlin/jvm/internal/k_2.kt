/*
 * A Function that also exposes an arity value.
 */
package kotlin.jvm.internal

internal interface k_2<out R> : Function<R> {
    val arity: Int
}
