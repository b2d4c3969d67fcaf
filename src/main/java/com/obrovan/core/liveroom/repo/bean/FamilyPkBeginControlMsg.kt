/*
 * Control message of type FAMILY_PK_BEGIN that carries a mutable FamilyPkBeginInfo payload.
 */
package com.obrovan.core.liveroom.repo.bean

class FamilyPkBeginControlMsg(var familyPkBeginInfo: FamilyPkBeginInfo) : AbsControlMsg(AbsControlMsg.Type.FAMILY_PK_BEGIN)
