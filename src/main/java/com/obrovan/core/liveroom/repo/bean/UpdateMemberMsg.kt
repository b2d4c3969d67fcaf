/*
 * UPDATE_MEMBERS control message whose update maps a LiveMember to a new one, defaulting to
 * identity.
 */
package com.obrovan.core.liveroom.repo.bean

import app.live.model2.LiveMember

class UpdateMemberMsg(var memberId: String, var update: ((LiveMember) -> LiveMember) = { it }) : AbsControlMsg(AbsControlMsg.Type.UPDATE_MEMBERS, null)
