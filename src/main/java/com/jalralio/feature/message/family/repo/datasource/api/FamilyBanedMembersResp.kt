/*
 * Response with one mutable Long, forbidden_msg_second, which defaults to zero.
 */
package com.jalralio.feature.message.family.repo.datasource.api

import androidx.annotation.Keep

@Keep
class FamilyBanedMembersResp(
    var forbidden_msg_second: Long = 0,
)
