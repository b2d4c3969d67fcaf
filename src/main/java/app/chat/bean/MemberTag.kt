package app.chat.bean

import android.graphics.drawable.GradientDrawable

data class MemberTag(
        val bgDrawable: GradientDrawable? = null,
        val leftResId: Int = 0,
        val resUrl: String? = null,
        val medalId: String? = null,
        val schema: String? = null,
        val tagType: String? = null,
)
