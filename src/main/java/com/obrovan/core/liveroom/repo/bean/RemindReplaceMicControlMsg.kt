/*
 * MEMBER_REPLACE_MIC_POP control message carrying a ReceiveMicInfo; passes null as second base
 * argument.
 */
package com.obrovan.core.liveroom.repo.bean

class RemindReplaceMicControlMsg(var receiveMicInfo: ReceiveMicInfo) :
    AbsControlMsg(AbsControlMsg.Type.MEMBER_REPLACE_MIC_POP, null)
