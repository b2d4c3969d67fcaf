/*
 * Provides lazy sequences over a ViewGroup's direct children and over all of its descendants.
 * descendants feeds TreeIterator with ViewChildrenMapper, which only descends into ViewGroups.
 * Every iteration of a sequence creates a fresh iterator.
 */
package view.walk

import android.view.View
import android.view.ViewGroup

object ViewTree {

    @JvmStatic
    fun childIterator(group: ViewGroup): Iterator<View> {
        return object : MutableIterator<View> {

            private var index = 0

            /**
             * Reads childCount live on each call; a null from getChildAt is turned into
             * IndexOutOfBoundsException.
             */
            override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

            override fun hasNext(): Boolean = index < group.childCount

            override fun remove() {
                // The index is decremented first, so the child just returned is removed and the
                // next call returns the child that moved into its slot.
                group.removeViewAt(--index)
            }

        }
    }

    object ViewChildrenMapper : (View) -> Iterator<View>? {

        override fun invoke(view: View): Iterator<View>? {
            // Non-groups return null and empty groups return an iterator with no elements;
            // TreeIterator treats both the same and does not descend.
            return when(view) {
                is ViewGroup -> children(view).iterator()
                else -> null
            }
        }
    }

    @JvmStatic
    fun children(group: ViewGroup): Sequence<View> {

        return Sequence {
            childIterator(group)
        }
    }

    @JvmStatic
    fun descendants(group: ViewGroup): Sequence<View> {

        // Pre-order, so each group is returned before its own children.
        return Sequence {
            TreeIterator(
                current = children(group).iterator(),
                mapper = ViewChildrenMapper
            )
        }
    }
}
