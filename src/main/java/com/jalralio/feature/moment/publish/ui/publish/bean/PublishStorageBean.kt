/*
 * Serializable holder for one saved draft post: its type, text, image paths and video path.
 */
package com.jalralio.feature.moment.publish.ui.publish.bean

import json.JsonBean

import java.io.Serializable

class PublishStorageBean: JsonBean(), Serializable {
    var momentType: Int? = null
    var textContent: String? = null
    var imageLists: java.util.ArrayList<String>? = null
    var videoPath: String? = null
}
