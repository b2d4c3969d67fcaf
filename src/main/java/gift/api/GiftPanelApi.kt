/*
 * Declares the Retrofit endpoints for the gift panel: the gift list by room, target, family or
 * group, relation gift types, the prop bag, members who can receive gifts, and sending gifts or
 * using props. Every call returns an ApiCall typed by its response bean, so the caller decides how
 * and when each request runs.
 */
package gift.api

import com.obrovan.gift_panel.giftpanel.bean.SendGiftBagResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftMembersResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftPanelResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftRelationResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.SendGiftResponse
import network.ApiCall
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GiftPanelApi {
    /**
     * All four gift_list variants hit the same path and differ only in which scope parameter they
     * send. Retrofit leaves out a query parameter whose value is null, so a null mode, target,
     * family or group id is simply absent from the URL.
     */
    @GET("gift/v1/gift_list")
    fun getGiftPanelByRoom(
        @Query(value = "live_id") liveId: String,
        @Query(value = "room_id") roomId: String,
        @Query(value = "mode") mode: String?,
        @Query(value = "scene_type") sceneType: String,
    ): ApiCall<GiftPanelResponse>

    @GET("gift/v1/gift_list")
    fun getGiftPanelByTarget(
        @Query(value = "target_id") targetId: String?,
        @Query(value = "scene_type") sceneType: String,
    ): ApiCall<GiftPanelResponse>

    @GET("gift/v1/gift_list")
    fun getGiftPanelByFamily(
        @Query(value = "family_id") familyId: String?,
        @Query(value = "scene_type") sceneType: String,
    ): ApiCall<GiftPanelResponse>


    @GET("gift/v1/gift_list")
    fun getGiftPanelByGroup(
        @Query(value = "group_id") groupId: String?,
        @Query(value = "scene_type") sceneType: String,
    ): ApiCall<GiftPanelResponse>


    /**
     * Takes no arguments, so this POST sends no body fields.
     */
    @POST("gift/v1/get_relation_gift_types")
    @JvmSuppressWildcards
    fun getRelationGiftTypes(): ApiCall<GiftRelationResponse>

    /**
     * Form-encoded: each target id becomes its own repeated target_ids[] field, and null optional
     * fields such as mode, chat_id, family_id and group_id are dropped. The extra parameters map
     * is merged into the same form body alongside the fixed fields.
     */
    @FormUrlEncoded
    @POST("gift/v1/send_gift")
    @JvmSuppressWildcards
    fun sendGift(
        @Field("live_id") liveId: String,
        @Field("room_id") roomId: String,
        @Field("mode") mode: String?,
        @Field("chat_id") chatId: String?,
        @Field("gift_id") giftId: String,
        @Field("scene_type") sceneType: String,
        @Field("gift_count") giftCount: Int,
        @Field("target_ids[]") targetIds: List<String>,
        @Field("all") all: Boolean,
        @Field("has_free_gift") hasFreeGift: Boolean,
        @Field("family_id") familyId: String?,
        @Field("group_id") groupId: String?,
        @Field("relation_gift_type_id") relationGiftTypeId: Int,
        @FieldMap parameters: Map<String, String>,
    ): ApiCall<SendGiftResponse>

    @GET("gift/v1/prop_list")
    fun getPropList(
        @Query(value = "scene_type") sceneType: String,
        @Query(value = "mode") mode: String?
    ): ApiCall<GiftBagResponse>

    /**
     * Room, group and family member lists share one response type, so callers can handle the three
     * scopes alike.
     */
    @GET("live/v1/room/all_members")
    @JvmSuppressWildcards
    fun getRoomMembers(
        @Query(value = "live_id") liveId: String
    ): ApiCall<GiftMembersResponse>

    @GET("relation/v1/group/gift_all_members")
    @JvmSuppressWildcards
    fun getGroupGiftMembers(
        @Query(value = "group_id") groupId: String?
    ): ApiCall<GiftMembersResponse>


    @GET("relation/v1/family/gift_all_members")
    @JvmSuppressWildcards
    fun getFamilyGiftMembers(
        @Query(value = "family_id") familyId: String?
    ): ApiCall<GiftMembersResponse>

    /**
     * Follows the same form conventions as sendGift, repeating target_ids[] once per id.
     */
    @FormUrlEncoded
    @POST("gift/v1/use_prop")
    @JvmSuppressWildcards
    fun usePropGift(
        @Field("live_id") liveId: String,
        @Field("room_id") roomId: String,
        @Field("mode") mode: String?,
        @Field("chat_id") chatId: String?,
        @Field("scene_type") sceneType: String,
        @Field("prop_id") propId: String,
        @Field("prop_count") propCount: Int,
        @Field("target_ids[]") targetIds: List<String>,
    ): ApiCall<SendGiftBagResponse>
}
