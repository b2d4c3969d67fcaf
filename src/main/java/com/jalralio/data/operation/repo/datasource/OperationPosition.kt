/*
 * Mutable holder of six nullable strings, all defaulting to null; four take a snake_case JsonName
 * instead of the property name.
 */
package com.jalralio.data.operation.repo.datasource

import androidx.annotation.Keep
import serialization.JsonName

@Keep
class OperationPosition {
    var text: String? = null

    @JsonName("img_url")
    var imgUrl: String? = null

    @JsonName("h5_url")
    var h5Url: String? = null

    @JsonName("schema_url")
    var schemaUrl: String? = null

    var h5: String? = null

    @JsonName("mark_tag")
    var markTag: String? = null

}
