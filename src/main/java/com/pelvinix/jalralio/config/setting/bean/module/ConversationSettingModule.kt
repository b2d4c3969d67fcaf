package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep
import serialization.JsonName

/**
 * @desc: 聊天会话配置
 */
@Keep
data class ConversationSettingModule(
    @JsonName("sys_chat_config") val sysChatConfig: SysChatConfig? = null
)
