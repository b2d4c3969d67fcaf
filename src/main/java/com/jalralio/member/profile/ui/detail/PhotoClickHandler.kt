/*
 * Opens PicturePreviewActivity for a tapped photo, passing its URL as the "url" extra; it takes
 * the URL string, not a view.
 */
package com.jalralio.member.profile.ui.detail

import android.content.Intent
import com.jalralio.member.profile.ui.PicturePreviewActivity

class PhotoClickHandler(private val activity: MemberDetailActivity) : Function1<String, Unit> {

    override fun invoke(imageUrl: String) {
        Intent(activity, PicturePreviewActivity::class.java).apply {
            this.putExtra("url", imageUrl)
        }.also {
            activity.startActivity(it)
        }

    }
}
