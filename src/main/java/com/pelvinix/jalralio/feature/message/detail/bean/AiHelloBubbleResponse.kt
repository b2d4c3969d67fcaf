/*
 * JSON response holding the list under hello_msg, which is null when absent.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class AiHelloBubbleResponse (

    @JsonName("hello_msg")
    val helloMsg: List<AiHelloMsg>? = null,
)
