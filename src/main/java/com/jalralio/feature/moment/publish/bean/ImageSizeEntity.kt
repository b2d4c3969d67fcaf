/*
 * Mutable height, width and duration on JsonBean, all starting at zero.
 */
package com.jalralio.feature.moment.publish.bean

import json.JsonBean

class ImageSizeEntity : JsonBean() {
    var height = 0
    var width = 0
    var duration = 0
}
