/*
 * Popup menu entry: an id, a title, an optional content description and a drawable resource id
 * defaulting to 0.
 */
package com.obrovan.core.uikit.popupmenu

import androidx.annotation.DrawableRes
import json.JsonBean

class PopupMenuModel(
    var itemId: Int,
    var title: String,
    var contentDescription: String? = null,
    @DrawableRes val icon: Int = 0,
) : JsonBean()
