package com.obrovan.core.liveroom.repo.bean

import org.json.JSONObject

/**
 * IM 自定义消息
 */
sealed class AbsControlMsg(val type: Type, json: JSONObject? = null) {
    var rawType: String = "" //消息原始的type,区别于data.type
    var messageId: String = ""
    /**
     * This is nullable, unlike rawType and messageId, which default to empty strings.
     */
    var json: JSONObject? = json // the origin json value

    /**
     * 是否只有接受者才显示本条消息界面（如果为false，则所有人可见）
     */
    var isPrivate: Boolean = false

    // Note: 谨慎调整顺序
    enum class Type {
        /**
         * Each constant's ordinal follows its declaration order. Inserting or moving a constant
         * shifts the ordinal of every constant after it.
         */
        RECEIVE_INVITE, // 抢麦邀请
        MIC_OP, // 改变麦位
        VIDEO_OP, // 设置是否是视频模式
        AUDIO_OP, // 设置是否是音频模式
        INVITE, // 邀请上台
        APPLY, // 申请上台
        TO_PRIVATE, // 转入私聊

        INVITE_TO_PRIVATE, // 邀请进入私聊
        VIOLATION, // 房间违规
        LIVE_CLOSED, // 直播已结束
        LIVE_CARD,

        VIDEO_ROOM_RELATION_FEEDBACK, // 视频房连线反馈
        VIDEO_ROOM_RELATION_BIND, // 视频房连线绑定
        VIDEO_ROOM_RELATION_APPLY, // 视频房申请连线

        FLOW_CARD_EFFECT, // 撞卡特效推送
        GET_FLOW_CARD, // 获取流水卡（跳转到付费页面）
        FLOW_CARD_STOP, // 停留状态推送
        GET_FLOW_CARD_COUNTDOWN, // 获取流水卡展示倒计时
        GET_BASE_FLOW_CARD, // 获取Base定时卡（跳转到付费页面）
        INVALID_FLOW_CARD_MATCHING, // 无效撞卡匹配消息推送（双方的流水卡反复倒计时几次一直未成功）


        KICKOUT, // 被踢出房间
        TO_ELOPE, // 私奔
        UPDATE_ROOM, // 更新房间信息
        ENTER_ROOM, // 进入房间
        BREAK_ROLE, // 跳出角色游戏
        UPDATE_MEMBERS, // 更新队员
        ADMIN, // 更新管理员

        JOIN_GROUP_INVITE, // 加入家族广播
        RECEPTION, // 接待
        MEMBER_REPLACE_MIC,
        MEMBER_REPLACE_MIC_POP,
        FAMILY_PK_BEGIN, // 开始家族PK
        FAMILY_PK_END, // 结束PK
        VIDEO_ROOM_GROWUP_SCORE_CHANGE, // 修改私聊房分数
        EMPTY_CHECK_CLOSE_INVITE, // 检测为空邀请上台

        CP_ROOM_NAME_UPDATE, // CP房名称更新

        LIVE_ROOM_MEMBER_COUNT, // 房间在线人数更新
        LIVE_ROOM_REFRESH_RANK, // 房间贡献榜排行榜更新

        MASKED_MAGIC_EMOJI, //  马赛克表情

        VIDEOROOM_PRIVATE_PRESENTER_EMPTY_PLAY, // 播主离开房间
        ROOM_GIFT_SCORE_REFRESH, // 房间守护分刷新，需要刷新礼物排行面板
        LIVE_GAG, // 禁言状态 变更

        WEALTH_LEVEL_EFFECT, // 财富等级特效
        WEALTH_LEVEL_PROGRESS, // 财富等级经验值更新
        BE_FRIEND_EFFECT, //亲密度
        FRIEND_REQUEST,
        FRIEND_GIFT_EFFECT,
        LIVE_ROOM_BACKGROUND,
        LIVE_ROOM_NEW_SIGN,
        LIVE_FRIEND_LEVEL_UPGRADE,
        UPDATE_FRIEND_INFO,
        GAME_START,
        GAME_CLOSE,
        CLL_INFO,
        LIVE_PK_START,//开始PK
        LIVE_PK_END,
        LIVE_PK_SCORE_UPDATE,
        RELATION_GIFT_EFFECT,

        /**
         * These two constants are camel case, and valueOf is case-sensitive. A lookup by name must
         * use exactly this casing.
         */
        RedPacketPopup, //用户红包弹窗
        RefreshRedPacketPopup, //刷新用户红包弹窗
        LIGAR_AVATAR, // 运营角色头像

        /**
         * OTHER is declared last, so appending after it leaves all earlier ordinals unchanged.
         */
        OTHER,
        ;
    }
}
