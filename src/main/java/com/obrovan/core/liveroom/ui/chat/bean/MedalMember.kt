/*
 * Holds a medal owner's sex and age as integers.
 */
package com.obrovan.core.liveroom.ui.chat.bean

data class MedalMember(val sex: Int, val age: Int)
