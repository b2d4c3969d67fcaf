package ui.semantics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import kotlin.math.abs

/**
 * An explicit CollectionInfo takes precedence. Otherwise a selectable group is described from its
 * selectable children as a single row or a single column.
 */
fun setCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    node.config.getOrNull(SemanticsProperties.CollectionInfo)?.let {
        info.collectionInfo = it.toCollectionInfo()
    } ?: run {
        // only children of a selectable group that are selectable count as items
        val selectable = if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
            node.children
                .filter { it.config.contains(SemanticsProperties.Selected) }
        } else {
            emptyList()
        }
        // A group with no selectable children gets no collection info.
        if (selectable.isNotEmpty()) {
            // Mostly horizontal children give 1 row × N columns, otherwise N rows × 1 column. For
            // example, three tabs side by side become 1 × 3.
            val isInLinearLayout = isEvenlySpaced(selectable)
            val rowCount = if (isInLinearLayout) 1 else selectable.size
            val colCount = if (isInLinearLayout) selectable.size else 1
            val collectionInfo = CollectionInfoCompat.obtain(
                rowCount,
                colCount,
                false,
                CollectionInfoCompat.SELECTION_MODE_NONE
            )
            info.collectionInfo = collectionInfo
        }
    }
}

/**
 * Explicit item info is set first, and a selectable-group parent may then overwrite it.
 */
fun setCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    node.config.getOrNull(SemanticsProperties.CollectionItemInfo)?.let {
        info.collectionItemInfo = it.toCollectionItemInfo(node)
    }
    // Positional item info is set only for selectable children of a selectable group, and only
    // when the group's CollectionInfo, if present, has no negative count.
    node.parent?.takeIf {
        it.config.getOrNull(SemanticsProperties.SelectableGroup) != null
    }?.run {
        // skip the item if the parent is an invalid collection info or
        // the child is not selectable
        if (config.getOrNull(SemanticsProperties.CollectionInfo)?.hasInvalidIndex() == true ||
            !node.config.contains(SemanticsProperties.Selected)
        ) return

        // The item's index is the number of selectable siblings that come before this node in
        // child order.
        var beforeSiblings = 0
        var reachedNode = false
        fun traverseSiblings(sibling: SemanticsNode) {
            if (sibling.id == node.id) reachedNode = true
            if (sibling.config.contains(SemanticsProperties.Selected)) {
                if (!reachedNode) {
                    beforeSiblings++
                }
            }
        }

        val selectable = children
            .onEach { traverseSiblings(it) }
            .filter { it.config.contains(SemanticsProperties.Selected) }
        if (selectable.isNotEmpty()) {
            // In a row the index becomes the column index, and in a column it becomes the row
            // index. Both spans are always 1.
            val isInGrid = !isEvenlySpaced(selectable)
            val collectionItemInfo = CollectionItemInfoCompat.obtain(
                if (isInGrid) beforeSiblings else 0,
                1,
                if (isInGrid) 0 else beforeSiblings,
                1,
                false,
                node.config.getOrElse(SemanticsProperties.Selected) { false }
            )
            if (collectionItemInfo != null) {
                info.collectionItemInfo = collectionItemInfo
            }
        }
    }
}

/**
 * Returns if the nodes are laid out more horizontally than vertically.
 */
fun isEvenlySpaced(list: List<SemanticsNode>): Boolean {
    // Zero or one node counts as horizontal, so a single item becomes 1 row × 1 column.
    if (list.size < 2) return true

    // Sums the per-axis distances between consecutive centers. For example, centers (0,0), (10,1)
    // and (20,0) give x = 20 and y = 2, which is horizontal.
    val distanceJump = (0 until list.lastIndex)
        .map { index ->
            val start = list[index].boundsInRoot.center
            val end = list[index + 1].boundsInRoot.center
            Offset(
                abs(start.x - end.x),
                abs(start.y - end.y)
            )
        }
        .reduce(Offset::plus)
    // Equal totals count as vertical.
    return distanceJump.y < distanceJump.x
}

/**
 * Returns if the SemanticsNode is a collection.
 */
val SemanticsNode.hasCollectionInfo: Boolean
    get() = config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
            config.getOrNull(SemanticsProperties.SelectableGroup) != null

/**
 * Returns if the CollectionInfo has an invalid row or column index (less than 0).
 */
fun CollectionInfo.hasInvalidIndex(): Boolean = rowCount < 0 || columnCount < 0

/**
 * Maps a Android Compose [CollectionInfo] instance into an
 * [accessibility collection info compat][CollectionInfoCompat] instance.
 */
fun CollectionInfo.toCollectionInfo(): CollectionInfoCompat =
    CollectionInfoCompat.obtain(rowCount, columnCount, false, CollectionInfoCompat.SELECTION_MODE_NONE)

/**
 * Maps an Android Compose CollectionItemInfo into an accessibility
 * collection item info compat instance.
 */
fun CollectionItemInfo.toCollectionItemInfo(node: SemanticsNode): CollectionItemInfoCompat =
    CollectionItemInfoCompat.obtain(
        rowIndex,
        rowSpan,
        columnIndex,
        columnSpan,
        false,
        node.config.getOrElse(SemanticsProperties.Selected) { false }
    )
