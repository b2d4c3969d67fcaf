/*
 * Abstract Room database exposing six DAO accessors whose implementations Room generates; the
 * accessor names do not match the store types they return, so callers should choose by return
 * type.
 */
package com.obrovan.data.message.db

import app.data.db.BadgeListStore
import app.data.db.DraftStore
import app.data.db.GroupLocalDataSource
import app.data.db.HistoryLocalStore
import app.data.db.LocalStateStore
import app.data.db.MemberDataSource

import androidx.room.RoomDatabase

abstract class RealAppDatabase : RoomDatabase() {
    abstract fun msgDao(): GroupLocalDataSource
    abstract fun lastMsgIdDao(): DraftStore
    abstract fun conversationDao(): MemberDataSource
    abstract fun memberStatusDao(): BadgeListStore
    abstract fun memberDao(): HistoryLocalStore
    abstract fun firstSyncDao(): LocalStateStore
}
