/*
 * Turns a received live-room IM message into a flat string map and sends it to the analytics
 * tracker under a public or private path. trackRoomIm collects room and message fields, then
 * merges in operation fields and gift fields read from the message JSON. When there is no JSON,
 * only the room fields are sent. liveId is logged but not sent.
 */
package live.tracking

import android.text.TextUtils
import app.account.AccountManager
import app.analytics.Analytics
import live.base.LiveBaseFeature
import org.json.JSONObject

object RoomImTracker {
    /**
     * Simple name of this object, used as the log tag.
     */
    private val TAG = javaClass.simpleName
    /**
     * Lets Java call this as a static method.
     */
    @JvmStatic
    fun trackRoomIm(isPrivate: Boolean,
                    roomIsPresenter: Boolean,
                    roomId: String,
                    liveId: String,
                    mode: String,
                    source: String,
                    imType: String,
                    messageId: String,
                    data: JSONObject?) {
        LiveBaseFeature.feature.v(TAG, "trackRoomIm :: isPrivate = $isPrivate, isPresenter = $roomIsPresenter, roomId = $roomId, liveId = $liveId, mode = $mode, source = $source, imType = $imType, id = $messageId")
        val paramsPage: MutableMap<String, String> = hashMapOf()
        paramsPage["room_id"] = roomId
        paramsPage["mode"] = mode
        paramsPage["source"] = source
        paramsPage["im_type"] = imType
        paramsPage["is_presenter"] = roomIsPresenter.toString()
        paramsPage["msg_id"] = messageId
        // A null payload gives empty maps, so only the room fields are sent.
        val operateParams = data?.let { buildOperateParams(imType, it) } ?: emptyMap()
        val giftParams = data?.let { buildGiftParams(messageId, imType, it) } ?: emptyMap()
        // Map plus keeps the right-hand value on a duplicate key, so gift fields win over
        // operation fields, which win over room fields.
        val trackParams = paramsPage + operateParams + giftParams
        // isPrivate only chooses the event path; the parameters are the same.
        if (!isPrivate) {
            Analytics.tracker().track("/core/im/receiver/live_room", trackParams)
        } else {
            Analytics.tracker().track("/core/im/receiver/live_room_private", trackParams)
        }
    }

    /**
     * The returned map has entries only for LIVE_ROOM_OPERATE_MIC (operation and member id); for
     * any other type it is empty.
     */
    fun buildOperateParams(imType: String, data: JSONObject): Map<String, String> {
        val operationParams: MutableMap<String, String> = hashMapOf()
        val trackParams = hashMapOf<String, String>()
        trackParams["unique_id"] = data.optString("unique_id") ?: ""
        trackParams["mode_type"] = data.optString("mode_type") ?: ""
        if (imType == "ENTER_CHAT_ROOM_NEW") {
            trackParams["content"] = data.optString("content") ?: ""
        } else if (imType == "LIVE_ROOM_OPERATE_MIC") {
            // A missing operation becomes "-1"; for example, operation 2 becomes "2".
            operationParams["operation"] = data.optInt("operation", -1).toString()
            val targetObj = data.optJSONObject("member")
            // A missing member object gives an empty id rather than leaving the key out.
            operationParams["id"] = targetObj?.optString("id") ?: ""
        }
        val gift = data.optJSONObject("gift")
        gift?.let {
            trackParams["gift_id"] = it.optInt("id", -1).toString()
            trackParams["gift_name"] = it.optString("id").toString()
            trackParams["is_face"] = it.optBoolean("id").toString()
        }
        val giftConsumeRecord = data.optJSONObject("giftConsumeRecord")
        giftConsumeRecord?.let {
            val targetObj = it.optJSONObject("target")
            val targetMember = it.optJSONObject("member")
            if (targetObj != null) {
                trackParams["target_name"] = targetObj.optString("id").toString()
                trackParams["target_id"] = targetObj.optString("id").toString()
            } else if (targetMember != null) {
                trackParams["target_name"] = targetMember.optString("id").toString()
                trackParams["target_id"] = targetMember.optString("id").toString()
            }
        }
        return operationParams
    }

    /**
     * Returns gift fields only when imType is one of the listed gift types; otherwise it returns
     * an empty map. Values that come out empty are left out of the map.
     */
    fun buildGiftParams(msgId: String, imType: String, data: JSONObject): Map<String, String> {
        val arrayOfGift = arrayOf(
                "VIDEO_ROOM_GIFT",  //房间直播送礼
                "LIVE_ROOM_BLIND_GIFT",  //盲盒礼物
                "SEND_GIFT_ROSE",  // 赠送玫瑰
                "REDUCE_GIFT"
        )
        val giftObj= data.optJSONObject("gift")
        val giftConsumeRecord = data.optJSONObject("giftConsumeRecord")
        val paramsPage: MutableMap<String, String> = hashMapOf()
        if (imType in arrayOfGift) {
            // optInt without a default gives 0 when id is missing or not numeric, so a gift object
            // with no id gives "0". A missing gift object gives "", which is then left out.
            val giftId = giftObj?.optInt("id")?.toString() ?: ""
            val giftName = giftObj?.optString("name") ?: ""
            // The message id is used as the gift's unique id.
            val giftUuid = msgId
            val giftType = giftObj?.optInt("gift_type")?.toString() ?: ""
            // Sender and receiver ids come from the consume record's member and target objects;
            // either gives "" when its object is missing.
            val senderId = giftConsumeRecord?.optJSONObject("member")?.optString("member_id") ?: ""
            val receiverId = giftConsumeRecord?.optJSONObject("target")?.optString("member_id") ?: ""
            val isFaceRes = giftObj?.optString("face_res") ?: ""
            // This is "true" only when the sender member_id equals AccountManager.uid.
            val isMyselfSend = ((giftConsumeRecord?.optJSONObject("member")?.optString("member_id") ?: "") == AccountManager.uid).toString()
            // Empty values are skipped so that absent fields are not sent as blank strings.
            if (!TextUtils.isEmpty(giftId)) {
                paramsPage["gift_id"] = giftId
            }
            if (!TextUtils.isEmpty(giftName)) {
                paramsPage["gift_name"] = giftName
            }
            if (!TextUtils.isEmpty(giftUuid)) {
                paramsPage["gift_uuid"] = giftUuid
            }
            if (!TextUtils.isEmpty(giftType)) {
                paramsPage["gift_type"] = giftType
            }
            if (!TextUtils.isEmpty(senderId)) {
                paramsPage["gift_sender_id"] = senderId
            }
            if (!TextUtils.isEmpty(receiverId)) {
                paramsPage["gift_receiver_id"] = receiverId
            }
            if (!TextUtils.isEmpty(isFaceRes)) {
                paramsPage["is_face_res"] = isFaceRes
            }
            // isMyselfSend is always "true" or "false", so this key is always added for gift
            // types.
            if (!TextUtils.isEmpty(isMyselfSend)) {
                paramsPage["is_myself_send"] = isMyselfSend
            }
        }
        return paramsPage
    }
}
