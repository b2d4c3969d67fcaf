package com.jalralio.member_mine.repo

/**
 * Display form of a gold bean transfer order (Order): targetTimeMillis is the elapsedRealtime at which the order
 * runs out.
 */
data class TransferOrder(
    val id: Int,
    val toMemberId: String,
    val name: String,
    val goldBeanCount: Int,
    val note: String,
    val status: Int,
    val startTime: String,
    val leftSeconds: Int,
    val avatar: String,
    val chatId: String,
    val targetTimeMillis: Long
)
