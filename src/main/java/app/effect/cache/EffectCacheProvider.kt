/*
 * Suspending lookup that turns an effect request into a resource, or null.
 */
package app.effect.cache

import effect.BaseEffectRes
import effect.EffectRequest

interface EffectCacheProvider {

    suspend fun findRes(request: EffectRequest): BaseEffectRes?
}
