/*
 * Holds the message fold duration read from JSON, defaulting to zero.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import serialization.JsonName

/**
 * fold_msg_duration	消息折叠时间
 */
class LiveMessageConfig {

    @JsonName("fold_msg_duration")
    var foldMsgDuration = 0
}
