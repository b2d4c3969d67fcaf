package app.banner

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appbackend.SignedInAppTestBase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** As the operator: puts up a banner in [category] whose tap opens [link]. */
internal fun SignedInAppTestBase.putBanner(memberId: String, category: String, link: String) {
    otherPhone(memberId, "_stub/operate_position", """{"category":"$category","img_url":"${SignedInAppTestBase.backend.baseUrl()}/b.png","schema_url":"$link"}""")
}

/** The first banner pager under this view. */
internal fun View.bannerPager(): ViewPager2? =
    this as? ViewPager2 ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).bannerPager() } }

/** Lays [screen] out, taps the first page of the banner pager in [root] and returns the page_url of the screen it opened. */
internal fun SignedInAppTestBase.tapFirstBanner(screen: View, root: View): String? {
    repeat(2) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }
    (root.bannerPager()!!.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
    val app = RuntimeEnvironment.getApplication()
    var opened: String? = null
    settle { opened = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.getStringExtra("page_url") }.firstOrNull() ?: opened; opened != null }
    return opened
}
