/*
 * Holds bubble settings for a member and target pair. Every field has a default, so the class can
 * be built with no arguments, starting with transparency at 1F and each int setting at 0.
 */
package com.obrovan.core.liveroom.repo.bean

class LiveRoomBubblesBean(  var member_id:String? = null,
                            var target_id:String? = null,
                            var bubbles_transparency:Float = 1F,
                            var bubbles_status:Int=0, //0 为不启用 默认值， 1启用
                            var bubbles_timeout:Int=0, // 冒泡存活时间
                            var love_status:Int=0 // 冒泡样式 0-普通，1-爱心状态
    )
