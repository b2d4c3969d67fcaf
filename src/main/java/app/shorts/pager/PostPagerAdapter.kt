/*
 * Feeds ViewPager2 with one PostShortVideoFragment per Post, tied to either an activity's or a
 * fragment's lifecycle. updatePosts swaps the list and dispatches only the differences, so
 * unchanged pages are not rebuilt.
 */
package app.shorts.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.shorts.video.PostShortVideoFragment
import moment.diff.PostDiffCallback

class PostPagerAdapter : FragmentStateAdapter {

    var posts: List<Post>

    constructor(fragmentActivity: FragmentActivity, posts: List<Post>) : super(fragmentActivity) {
        this.posts = posts
    }
    constructor(fragment: Fragment, posts: List<Post>) : super(fragment) {
        this.posts = posts
    }

    override fun getItemCount() = posts.size

   /**
    * The diff must be computed against the old list before posts is replaced. It is dispatched
    * afterwards so getItemCount already reflects the new list. Move detection is off.
    */
   fun updatePosts(data: List<Post>){
       val diff: DiffUtil.DiffResult = DiffUtil.calculateDiff(PostDiffCallback(posts, data), false)
       posts = data
       diff.dispatchUpdatesTo(this)
   }

    /**
     * Each fragment receives its page index along with the post at that index.
     */
    override fun createFragment(position: Int) =
        PostShortVideoFragment.newInstance(position, posts[position])


}
