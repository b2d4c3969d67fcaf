/*
 * Describes the member behind a post: id, nickname, avatar URL, sex, age, face_auth and an
 * optional EffectBean.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean

/**
 * Every field has a default, so integers fall back to zero and the rest to null.
 */
@Keep
data class PostMemberResponse(val id: String? = null,
                        val nickname: String? = null,
                        val avatar_url: String? = null,
                        val sex: Int = 0,
                        val age: Int = 0,
                        val face_auth: Int = 0,
                        val effect: EffectBean? = null)
