package com.obrovan.core.liveroom.repo.bean

/**
 * A control message of a type the room does not handle.
 */
class OtherControlMsg : AbsControlMsg(AbsControlMsg.Type.OTHER)
