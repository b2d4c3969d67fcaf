/*
 * Bean on JsonBean holding nullable room and target-member fields; the four Int fields start at 0
 * rather than null.
 */
package com.obrovan.core.liveroom.ui.guide.jointeam.bean

import json.JsonBean

class ArgumentsBean : JsonBean() {
    var mRoomId: String? = null
    var mTargetId: String? = null
    var mTargetMemberAvatar: String? = null
    var mTargetMemberLocation: String? = null
    var mTargetMemberNickname: String? = null
    var mRoomMode: Int? = 0
    var mTargetMemberSex: Int? = 0
    var mTargetMemberHeight: Int? = 0
    var mTargetMemberAge: Int? = 0
}
