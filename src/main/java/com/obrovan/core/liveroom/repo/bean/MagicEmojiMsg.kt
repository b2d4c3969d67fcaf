package com.obrovan.core.liveroom.repo.bean

/**
 * MASKED_MAGIC_EMOJI: a member's magic emoji animation.
 */
class MagicEmojiMsg(
    val memberId: String?,
    val svgaUrl: String?,
) : AbsControlMsg(Type.MASKED_MAGIC_EMOJI)
