package app.feature

import com.melnetia.jalralio.R

/** Drawables the conversation list rows and its empty view show. */
object ResIds {
    @JvmField val EMPTY_MESSAGE: Int = R.drawable.message_empty
    @JvmField val avatarPlaceholder: Int = R.drawable.avatarPlaceholderMale
    @JvmField val defaultLabelImgRes: Int = R.drawable.conversation_label
    @JvmField val icon: Int = R.drawable.conversation_group_icon
}
