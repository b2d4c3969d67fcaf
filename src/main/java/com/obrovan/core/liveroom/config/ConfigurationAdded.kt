/*
 * Extra live room settings: comment prompt tags for host and audience, a list of room notices, and
 * a minimum gift-giving duration.
 */
package com.obrovan.core.liveroom.config

import com.obrovan.core.liveroom.ui.guide.comment.bean.LiveCommentTitleTag
import java.util.ArrayList
import json.JsonBean

class ConfigurationAdded : JsonBean() {

    /**
     * 主播的房间公告和互动提示词
     */
    var common_comment: LiveCommentTitleTag? = null

    var room_notice: ArrayList<String>? = null

    /**
     * 男方赠送礼物的最短持续时间，默认3
     */
    var min_male_give_gift_duration: Int = 3

    /**
     * 观众的评论提示词
     */
    var audience_comment: LiveCommentTitleTag? = null

}
