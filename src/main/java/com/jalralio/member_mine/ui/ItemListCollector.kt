/*
 * Rebuilds the dynamic rows of the fragment's state layout for each emitted item list. It first
 * removes every child whose tag starts with the dynamic prefix, then inserts one 60 dp row per
 * item in ascending index order. An empty list leaves only the other children. A null binding or
 * container skips the whole update.
 */
package com.jalralio.member_mine.ui

import android.view.ViewGroup
import com.jalralio.member_mine.repo.bean.ItemData
import kotlinx.coroutines.flow.FlowCollector
import log.Logger.get as logger
import app.util2.dpToPx

internal class ItemListCollector(private val fragment: MemberMineFragment) : FlowCollector<List<ItemData>> {
    override suspend fun emit(value: List<ItemData>) = renderItems(value)

    private suspend fun renderItems(itemDataList: List<ItemData>) {
        val binding = fragment.binding ?: return
        // 移除所有之前添加的动态视图（通过 tag 标记）
        val container = binding.stateLinearLayout ?: return
        // Walks backwards so that a removal never shifts the children not yet checked.
        for (i in container.childCount - 1 downTo 0) {
            val child = container.getChildAt(i)
            if ((child.tag as? String)?.startsWith("dynamic_") == true) {
                container.removeViewAt(i)
            }
        }
        if (itemDataList.isNotEmpty()) {
            val sortedItems = itemDataList.sortedWith(ItemIndexComparator())
            for (itemData in sortedItems) {
                val (index, view) = fragment.createItemView(itemData, container)
                // 确保 index 在有效范围内
                val validIndex = index.coerceIn(0, container.childCount)
                logger().debug(
                    fragment.TAG,
                    "itemDataList :: index = $index, childCount = ${container.childCount}, viewIndex = $validIndex"
                )
                container.addView(view, validIndex, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(60)
                ))
            }
        }
    }
}
