/*
 * Fetches challenge data and maps it to a page state: Loaded with the H5 URL when the call
 * succeeds and the URL is non-empty, while a null result, failed call, missing body or empty URL
 * gives Empty.
 */
package Ep

import app.live.h5.LiveH5Page

class LiveH5ContainerRepoImpl(private val api:ChallengeApi):ChallengeRepo {
    override suspend fun getChallengeData(liveId: String?, roomId: String?, mode: String?): LiveH5Page {
        api.getChallenge(liveId,roomId,mode).await()?.let {
            if (it.isSuccess) {
                it.body?.h5_url?.takeIf { url->url.isNotEmpty() }?.let { url->
                    return LiveH5Page.Loaded(url)
                }
            }
        }
        return LiveH5Page.Empty
    }
}
