/*
 * A PK end control message with no fields of its own beyond the LIVE_PK_END type.
 */
package com.obrovan.core.liveroom.repo.bean

class PkEnd : AbsControlMsg(Type.LIVE_PK_END, null)
