/*
 * Gson TypeToken for Boolean, whose type feeds the photo_only route lookup.
 */
package com.jalralio.feature.moment.publish.ui.media

import com.google.gson.reflect.TypeToken

class PhotoOnlyTypeToken: TypeToken<Boolean>() {
}
