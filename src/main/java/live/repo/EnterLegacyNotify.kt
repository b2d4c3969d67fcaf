/*
 * Removes the IM page named by stage, using an empty key for a null stage.
 */
package live.repo

internal suspend fun enterLegacyNotify(repo: LiveRoomRepoImpl, stage: String?) {
    repo.imDataSource.removePage(stage.orEmpty())
}
