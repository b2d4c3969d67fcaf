/*
 * Walks an array front to back with b as the next index. Running past the end restores b and
 * throws NoSuchElementException.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

class a_2<out T>(
    array: Array<out T>,
) : Iterator<T> {
    @JvmField val a: Array<out T> = array

    @JvmField var b = 0

    override fun hasNext(): Boolean = b < a.size

    override fun next(): T {
        try {
            return a[b++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            b--
            throw NoSuchElementException(e.message)
        }
    }
}
