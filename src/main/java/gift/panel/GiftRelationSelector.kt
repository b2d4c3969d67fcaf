/*
 * Loads relation gifts from the repo, stores the first selected relation's id (0 if none is
 * selected), and publishes the full list.
 */
package gift.panel

class GiftRelationSelector(private val viewModel: LiveGiftPanelViewModel) {
    suspend fun select() {
        val relations = viewModel.repo.getGiftRelationData()
        val selected = relations.firstOrNull { it.isSelect }
        viewModel.relationId = selected?.giftRelationId ?: 0
        viewModel.relationGiftsFlow.emit(relations)
    }
}
