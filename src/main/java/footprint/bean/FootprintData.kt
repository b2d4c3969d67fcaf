package footprint.bean

import app.conversation.ui.ConversationFootprintUiBean

/** The friend footprints the conversation list shows in its header row: one page of them. */
data class FootprintData(val page: Int, val items: List<ConversationFootprintUiBean>)
