/*
 * Mutable JsonBean subtype holding height, width and duration as integers, each starting at zero.
 */
package com.jalralio.member_mine.repo.bean

import json.JsonBean

class ImgSizeEntity : JsonBean() {
    var height = 0
    var width = 0
    var duration = 0
}
