package com.obrovan.core.common.constant

/**
 *  房间类型
 */
enum class RoomModel(var roomTag: String) {
    /**
     * roomTag is a var, so a change is seen by every user of the entry. This tag equals
     * SEVEN_PEOPLE_TRAIN's, so looking up by tag cannot tell them apart.
     */
    SONG_AUDIO_TYPE(""),//一起嗨歌房
    SEVEN_BLIND_DATE_TYPE("RoomSevenBlind"),//相亲房
    SEVEN_SWEET_HEART("RoomSevenAngle"),//甜心房
    SEVEN_PEOPLE_TRAIN(""),//七人开麦
    AUDIO_SMALL_TEAM("SmallTeam"),//小队派对房
    AUDIO_MASK_ROOM("MaskRoom"),
    NORMAL_VIDEO_TYPE("VideoPublic"),//公开视频房
    PK("PK"),//pk(奔现房)房
    PK_VIDEO_HALL_ROOM("PKVideoHall"),//大厅PK视频房
    PRIVATE_VIDEO_TYPE("VideoPrivate"),//私密视频房
    AUDIO_PRIVATE_TYPE("AudioBlindDate"),//语音盲约
    CONVERSATION("Conversation"),//心愿房
    OTHER("other"),
    PK_VIDEO_ROOM("PkVideoRoom"),//PK视频房
    PK_AUDIO_ROOM("PkAudioRoom"),//PK语音房
    MINE("mine"),//Mine
    LOVE_VIDEO_PRIVATE("LoveVideoPrivate"),
    LOVE_AUDIO_PRIVATE("LoveAudioPrivate"),
    FAMILY_THREE_ROOM("FamilyThree"),//三人房
    FAMILY_SIX_ROOM("FamilySix"),//六人房
    FAMILY_ACCOMPANY("FamilyAccompany")//星颜房
    ;
}
