/*
 * Gson type token that carries the nullable Post type to the route injector.
 */
package com.jalralio.feature.moment.shorts.video

import com.google.gson.reflect.TypeToken
import com.jalralio.feature.moment.common.bean.Post

class PostShortVideoEngagementFragmentInjectionMoment1 : TypeToken<Post?>()
