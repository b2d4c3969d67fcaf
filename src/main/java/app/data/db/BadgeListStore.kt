/*
 * Declares storage for member status badges: page index, saving and clearing.
 */
package app.data.db

import app.chat.model.MemberStatus

interface BadgeListStore {
    fun setPageIndex(item: Int)
    fun saveBadges(items: List<MemberStatus>)
    fun clearBadges()
}
