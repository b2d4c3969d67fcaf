/*
 * Holds the profile of the member behind a say-hello entry. When built in Kotlin without these
 * values, age, sex and online default to 0 and location to an empty string, while the other
 * strings stay nullable.
 */
package com.cynovo.jalralio.feature.message.sayhello.bean

import androidx.annotation.Keep

@Keep
data class SayHelloMember(val age: Int = 0,
                          val avatar_url: String?,
                          val id: String?,
                          val nickname: String?,
                          val sex: Int = 0,
                          val location: String? = "",
                          val online: Int = 0)
