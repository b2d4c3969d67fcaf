/*
 * Stateless IMMsgBase subtype; as a plain class, its instances compare by identity, not content.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
class IMMessageCashOut : IMMsgBase()
