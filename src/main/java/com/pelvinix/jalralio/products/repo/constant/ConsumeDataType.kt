package com.pelvinix.jalralio.products.repo.constant

/**
 * The record lists: gold and diamond records and their details; [type] is the path under asset/v1 that serves
 * them (a detail is the same list asked with its detail id).
 */
enum class ConsumeDataType(val type: String) {
    GOLD("gold_record"),
    GOLD_DETAIL("gold_record"),
    DIAMOND("diamond_record"),
    DIAMOND_DETAIL("diamond_record"),
}
