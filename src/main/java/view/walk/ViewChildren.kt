package view.walk

import android.view.View
import android.view.ViewGroup

/** View-tree walks that take any View; a view that is not a ViewGroup has no children. */
object ViewChildren {

    /** The view's direct children. */
    @JvmStatic
    fun children(view: View): Sequence<View> =
        (view as? ViewGroup)?.let { ViewTree.children(it) } ?: emptySequence()

    /** The view itself, then all its descendants in pre-order. */
    @JvmStatic
    fun walk(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { ViewTree.descendants(it) } ?: emptySequence())
}
