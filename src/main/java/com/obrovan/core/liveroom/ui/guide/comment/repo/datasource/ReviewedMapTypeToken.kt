/*
 * Subclassing Gson's TypeToken keeps Map<String, String> at runtime for generic deserialization.
 */
package com.obrovan.core.liveroom.ui.guide.comment.repo.datasource

import com.google.gson.reflect.TypeToken

class ReviewedMapTypeToken : TypeToken<Map<String, String>>()
