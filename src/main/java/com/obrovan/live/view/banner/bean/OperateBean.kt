/*
 * Data holder for a banner operation entry; JsonName maps snake_case JSON keys such as img_url to
 * camelCase properties.
 */
package com.obrovan.live.view.banner.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class OperateBean {
    @JsonName("img_url")
    var imgUrl: String? = null

    var text: String? = null

    @JsonName("mark_tag")
    var markTag: String? = null

    var h5: String? = null

    @JsonName("h5_url")
    var h5Url: String? = null

    @JsonName("schema_url")
    var schemaUrl: String? = null
}
