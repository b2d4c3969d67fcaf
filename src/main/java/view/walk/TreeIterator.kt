/*
 * Walks a tree depth-first in pre-order. A stack keeps paused sibling iterators, so each element's
 * children (given by mapper) come before its later siblings.
 */
package view.walk

internal class TreeIterator<T: Any>(
    private var current: Iterator<T>,
    val mapper: (T) -> Iterator<T>?
): Iterator<T> {

    private val stack = mutableListOf<Iterator<T>>()

    /**
     * When there are no children to enter, this pops exhausted iterators until one has elements
     * left or the stack is empty, so hasNext only needs to check current.
     */
    fun descend(current: T) {
        val childrenIterator = this.mapper(current)
        if(childrenIterator != null && childrenIterator.hasNext()) {
            this.stack.add(this.current)
            this.current = childrenIterator
        } else {
            while (!this.current.hasNext() && stack.isNotEmpty()) {
                this.current = this.stack.last()
                this.stack.removeLast()
            }
        }
    }

    override fun hasNext(): Boolean {
        return this.current.hasNext()
    }

    /**
     * Example: for A with children B and C, followed by sibling D, the order is A, B, C, D.
     */
    override fun next(): T {
        val next = this.current.next()
        this.descend(next)
        return next
    }

}
