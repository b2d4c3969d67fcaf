/*
 * A PK start control message with no fields of its own beyond the LIVE_PK_START type.
 */
package com.obrovan.core.liveroom.repo.bean

class PkStart : AbsControlMsg(Type.LIVE_PK_START, null)
