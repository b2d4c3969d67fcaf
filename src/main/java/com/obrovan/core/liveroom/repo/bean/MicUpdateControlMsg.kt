/*
 * Control message of type MIC_OP that carries a member and an integer operation.
 */
package com.obrovan.core.liveroom.repo.bean

import app.live.model2.LiveMember

class MicUpdateControlMsg(
    var member: LiveMember?,
    var operation: Int = 0
) :AbsControlMsg(AbsControlMsg.Type.MIC_OP)
