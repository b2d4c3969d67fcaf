/*
 * Holds a message display rule with its content and button. The flags compare rule against fixed
 * strings, so at most one is true, and a null rule leaves all false.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import json.JsonBean

class MsgRule : JsonBean() {
    var rule: String? = null
    var avatar: String? = null
        /**
         * Avatar and rule_content have private setters, so only deserialization fills them.
         */
        private set
    var content: String? = null
    var rule_content: List<String>? = null
        private set
    var right_button: RightButton? = null

    val isNotIn: Boolean
        get() = this.rule == "not_in"

    val isIn: Boolean
        get() = this.rule == "in"
    val isNotHost: Boolean
        get() = this.rule == "not_host"

    val isHost: Boolean
        get() = this.rule == "host"

    /**
     * True only for the literal "*" rule.
     */
    val isSafety: Boolean
        get() = this.rule == "*"

}
