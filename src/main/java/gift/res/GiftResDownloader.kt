/*
 * Declares a download contract for one gift effect resource, reporting results through an optional
 * callback.
 */
package gift.res

import resource.ResourceFlag

interface GiftResDownloader {
    fun downloadSingleEffectRes(
        id: String?,
        flag: ResourceFlag? = null,
        listener: ((Boolean, String, String) -> Unit)? = null,
    )
}
