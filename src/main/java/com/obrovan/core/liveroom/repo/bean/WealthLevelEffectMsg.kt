package com.obrovan.core.liveroom.repo.bean

/**
 * WEALTH_LEVEL_EFFECT: a member's wealth-level effect.
 */
class WealthLevelEffectMsg(
    val avatar: String? = null,
    val nickname: String? = null,
    val content: String? = null,
    val contentBg: String? = null,
    val levelIcon: String? = null,
    val effectUrl: String? = null,
) : AbsControlMsg(AbsControlMsg.Type.WEALTH_LEVEL_EFFECT)
