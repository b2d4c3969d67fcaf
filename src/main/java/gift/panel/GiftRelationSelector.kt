package gift.panel

class GiftRelationSelector(private val viewModel: LiveGiftPanelViewModel) {
    suspend fun select() {
        val relations = viewModel.repository.getGiftRelations()
        val selected = relations.firstOrNull { it.isSelect }
        // With no selected relation the id becomes 0; it is set before the list is emitted.
        setRelationId(viewModel, selected?.giftRelationId ?: 0)
        getGiftRelationFlowStatic(viewModel).emit(relations)
    }
}
