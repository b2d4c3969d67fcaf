/*
 * Pairs each medal type with a numeric id and a string value.
 */
package com.obrovan.core.liveroom.repo.bean

enum class MedalType(var typeId: Int, var typeValue: String) {
    SINGLE_PARTY_LEVEL(1, "single_party_level"),
}
