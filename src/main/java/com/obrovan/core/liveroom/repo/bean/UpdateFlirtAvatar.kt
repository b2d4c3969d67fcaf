/*
 * LIGAR_AVATAR control message carrying a nullable avatar string.
 */
package com.obrovan.core.liveroom.repo.bean

class UpdateFlirtAvatar(val avatar: String?) : AbsControlMsg(AbsControlMsg.Type.LIGAR_AVATAR, null)
