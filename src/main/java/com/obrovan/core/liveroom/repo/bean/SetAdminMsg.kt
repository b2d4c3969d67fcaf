/*
 * ADMIN control message carrying a member id and whether that member is manager.
 */
package com.obrovan.core.liveroom.repo.bean

class SetAdminMsg(val id: String, val isManager: Boolean) : AbsControlMsg(AbsControlMsg.Type.ADMIN, null)
