/*
 * Mutable, Serializable JsonBean holding what a publish needs: an image list, moment type, text
 * and video path, all nullable.
 */
package com.jalralio.feature.member.exclusive.space.bean

import json.JsonBean
import java.io.Serializable

class PublishStorageBean : JsonBean(), Serializable {
  var imageLists: ArrayList<String>? = null
  var momentType: Int? = null
  var textContent: String? = null
  var videoPath: String? = null
}
