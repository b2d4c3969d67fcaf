/*
 * Holds compose effect parameters under snake_case property names. @Keep protects the class from
 * code shrinking.
 */
package com.obrovan.core.effect.view.bean

import androidx.annotation.Keep

@Keep
class ComposeEffectInfo {
    var max_duration = 0
    var svga_start_ms = 0
    var text_size_android = 0
    var key_left_avatar: String = ""
    var key_right_avatar: String = ""
    var key_left_name: String = ""
    var key_right_name: String = ""
    var text_color: String = ""
    var show_nickname_in_effect: Boolean = false
}
