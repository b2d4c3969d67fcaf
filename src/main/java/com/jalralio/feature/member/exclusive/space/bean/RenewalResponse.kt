/*
 * Carries renewal prompt text (a title, description and button label), each nullable.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class RenewalResponse(val title: String? = null,
                        val desc: String? = null,
                        val button: String? = null) {}
