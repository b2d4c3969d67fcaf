/*
 * Holds one member's relationship state toward another as a JsonBean of mutable fields: follow
 * relation, friend, block, like and request flags. The relation checks go through checkRelation,
 * which compares by equality, so while relation is null every one of them returns false.
 */
package com.obrovan.core.liveroom.repo.bean

import json.JsonBean
import serialization.JsonName

class RelationshipStatusBean : JsonBean() {
    companion object {
        private const val serialVersionUID = 1L
        const val SOURCE_HEART_BEAT = "1"
        const val SOURCE_JOIN_SINGLE_TEAM = "1"
        const val SOURCE_LIVE = "20"
    }

    var is_blacked: Boolean = false
    var is_black: Boolean = false
    var is_friend: Boolean = false
    var relation: Relation? = null
    var request_friend_surplus_times:Int = 0
    var source: String? = null
    var is_sp_like: Boolean = false
    var recommended_match_message: String? = null
    var friend_request_id:String? = ""
    var friend_id: String? = ""
    var is_like: Boolean = false
    var is_liked: Boolean = false
    var bosom_friend: FriendRelationshipBean? = null
    var is_super_like: Boolean = false
    var be_set_hide = false
    var can_add_friend: Boolean = false
    var conversation_id: String? = null

    var is_request = false

    /**
     * Each constant's value repeats the string in its JsonName annotation, e.g. FOLLOWED carries
     * "followed".
     */
    enum class Relation(val value: String) {
        @JsonName("none")
        NONE("none"),

        @JsonName("follow")
        FOLLOW("follow"),

        @JsonName("followed")
        FOLLOWED("followed"),

        @JsonName("friend")
        FRIEND("friend"),
    }

    fun checkRelation(relation: Relation): Boolean {
        return this.relation == relation
    }

    /**
     * True only when source equals SOURCE_LIVE ("20") or SOURCE_HEART_BEAT ("1"); a null source
     * gives false.
     */
    fun isFollowedInLiveScene(): Boolean {
        return SOURCE_LIVE == source || SOURCE_HEART_BEAT == source
    }

    fun showFollow(): Boolean {
        return checkRelation(Relation.NONE) || checkRelation(Relation.FOLLOWED)
    }

    /**
     * Offered only to a FOLLOW relation not yet super-liked; NONE, FOLLOWED or FRIEND give false.
     */
    fun showSuperLike(): Boolean {
        return checkRelation(Relation.FOLLOW) && !is_super_like
    }

    var is_requested: Boolean = false
    var is_join_exclusive: Boolean = false


}
