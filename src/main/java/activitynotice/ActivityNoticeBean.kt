/*
 * Holds one activity notice item and a shared DiffUtil item callback for comparing lists of them;
 * the callback checks whole-object equality in areItemsTheSame and only the id in
 * areContentsTheSame.
 */
package activitynotice

import androidx.recyclerview.widget.DiffUtil

/**
 *
 * @Desc 活动公告实体
 */
data class ActivityNoticeBean(
    val id: String,
    val title: String,
    val content: String,
    val imgUrl: String,
    val jumpUrl: String,
    val time: String
  ) {
    companion object {
      val diffCallback = object : DiffUtil.ItemCallback<ActivityNoticeBean>() {
        override fun areItemsTheSame(
          oldItem: ActivityNoticeBean,
          newItem: ActivityNoticeBean
        ): Boolean {
          return oldItem == newItem
        }

        override fun areContentsTheSame(
          oldItem: ActivityNoticeBean,
          newItem: ActivityNoticeBean
        ): Boolean {
          return oldItem.id == newItem.id
        }

      }
    }
  }
