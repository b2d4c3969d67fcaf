/*
 * Mutable JSON model of an IM chat message. The top-level fields describe the message itself, and
 * body holds the payload, which may carry a chat-room member, text or URL fields, a chakra block
 * or a special-effect block. Every class extends JsonBean, and absent values fall back to 0, false
 * or null. The outer class is open so that subclasses can add fields.
 */
package com.obrovan.core.im.common.bean

import json.JsonBean

open class ImApiChatMsg: JsonBean() {

    /* 共有属性 */
    var type: Int = 0
    var from: String? = null
    var fromclienttype: Int = 0
    var body: BodyBean? = null
    var msgidclient: String? = null
    var sendtime: Long = 0
    var msgid: String? = null
    var ext: String? = null

    class BodyBean: JsonBean() {
        var member: NimChatRoomMember? = null
        var count: Int = 0

        var msg: String? = null
        var url: String? = null
        var msgType: String? = null
        var toAccount: String? = null
        var extension:String?=null


        var ts: Long = 0

        //chakra
        var chakra: ChakraBean? = null
        var content: String? = null

        /**
         * The payload object and its inner field share the name special_effect, so the animation
         * data sits at body.special_effect?.special_effect.
         */
        var special_effect: SpecialEffect? = null

        class ChakraBean: JsonBean() {
            var chakra_cur: Int = 0
            var red_countdown: Int = 0
            var small_team_id: Int = 0
            var chakra_total: Int = 0
            var award: Int = 0
            var round: Int = 0

        }

        class SpecialEffect: JsonBean() {
            var special_effect: SpecialEffectBean? = null
            var isGuardian_angel: Boolean = false
            var member: MemberBean? = null
            var isIs_noble_stealth: Boolean = false


            class SpecialEffectBean: JsonBean() {
                var animation: String? = null
                var decorate2: String? = null
                var decorate: String? = null
                var svga_name: String? = null
                var show_time: Int = 0
                var background: String? = null

            }

            class MemberBean: JsonBean() {
                var avatar_url: String? = null
                /**
                 * In Kotlin a Boolean named isIs_trump gets the JVM accessors isIs_trump() and
                 * setIs_trump(), so the doubled prefix stays in code that reads it.
                 */
                var isIs_trump: Boolean = false
                var sex: Int = 0
                var nickname: String? = null
                var id: String? = null
                var age: Int = 0
                var height: Int = 0
                var member_id: Int = 0
            }
        }

        /**
         * A fuller member shape than SpecialEffect.MemberBean: it adds activity, brand, noble,
         * stealth and location data.
         */
        class NimChatRoomMember: JsonBean() {
            var id: String? = null
            var sex: Int = 0
            var nickname: String? = null
            var avatar_url: String? = null
            var age: Int = 0
            var height: Int = 0
            var isIs_trump: Boolean = false
            var member_id: Int = 0
            var activity: ActivityBean? = null
            var brand: BrandBean? = null
            /**
             * Typed Any?, so readers must check the runtime type before using it.
             */
            var noble: Any? = null
            var isIs_noble_stealth: Boolean = false
            var current_location: CurrentLocationBean? = null

            class ActivityBean: JsonBean() {

                var ksong: KsongBean? = null

                class KsongBean: JsonBean() {
                    var rank: Int = 0
                }
            }

            class BrandBean: JsonBean() {

                var decorate: String? = null
            }

            class CurrentLocationBean: JsonBean() {

                var province: String? = null
                var city: String? = null
                var district: String? = null
            }
        }
    }
}
