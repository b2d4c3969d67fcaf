/*
 * A kickout control message with an optional chat room id and reason.
 */
package com.obrovan.core.liveroom.repo.bean

class KickoutMsg (var chatRoomId: String? =null,
                  var reason: String?=null):AbsControlMsg(Type.KICKOUT, null){}
