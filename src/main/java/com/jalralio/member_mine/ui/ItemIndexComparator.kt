/*
 * Orders item data by ascending index for rendering the item list.
 */
package com.jalralio.member_mine.ui

import com.jalralio.member_mine.repo.bean.ItemData

internal class ItemIndexComparator : Comparator<ItemData> {
    override fun compare(a: ItemData, b: ItemData): Int = compareValues(a.index, b.index)
}
