/*
 * Reuses the footprint fragment, with isJustViewed returning true.
 */
package com.pelvinix.jalralio.feature.home.recommend

class RecentFootPrintFragment : FriendFootprintFragment() {
    override fun isJustViewed(): Boolean = true
}
