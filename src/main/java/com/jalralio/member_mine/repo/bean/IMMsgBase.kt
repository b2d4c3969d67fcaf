/*
 * Sealed root whose subtypes must stay in this package and module, so a when over it can be
 * exhaustive.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
sealed class IMMsgBase()
