/*
 * Decides whether an invite dialog must be suppressed by checking, through reflection, whether the
 * top Activity or one of its resumed fragments carries the RuntimeTypeMarker annotation.
 * isTopFragmentProhibitInviteDialog calls isTopActivityProhibitInviteDialog first. It then checks
 * resumed top-level fragments, and after that the resumed children of those fragments, one level
 * deep. Each step logs through LiveApiLogs, and no state is kept between calls.
 */
package app.invite

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.annotation2.RuntimeTypeMarker
import app.res.LiveApiLogs

/**
 * 检查各页面是否禁止弹邀约 dialog，目前仅检查标注了[RuntimeTypeMarker]注解的页面
 */
object ProhibitInviteDialogChecker {

    private val TAG = ProhibitInviteDialogChecker::class.java.simpleName

    /**
     * 宿主 Activity 是否是禁止弹邀约 dialog 的页面
     */
    fun isTopActivityProhibitInviteDialog(topActivity: Activity?): Boolean {
        LiveApiLogs.logger.i(TAG, "isTopActivityProhibitInviteDialog :: simpleName = ${topActivity?.javaClass?.simpleName}")
        // A missing Activity counts as not prohibited.
        if (topActivity == null) {
            return false
        }

        // The check uses the runtime class of the instance and needs the annotation to be retained
        // at runtime.
        val hasAnnotation = topActivity.javaClass.getAnnotation(RuntimeTypeMarker::class.java) != null
        LiveApiLogs.logger.i(TAG, "isTopActivityProhibitInviteDialog :: hasAnnotation = $hasAnnotation")

        return hasAnnotation
    }

    /**
     * Activity 当前展示的 Fragment 是否是禁止弹邀约 dialog 的页面
     */
    fun isTopFragmentProhibitInviteDialog(topActivity: Activity?): Boolean {
        LiveApiLogs.logger.i(TAG, "isTopFragmentProhibitInviteDialog :: simpleName = ${topActivity?.javaClass?.simpleName}")
        // Hosts that are not a FragmentActivity return false here without the activity-level
        // check, so callers that need that check must call isTopActivityProhibitInviteDialog
        // directly.
        if (topActivity == null || topActivity !is FragmentActivity) {
            return false
        }

        // An annotated Activity short-circuits the fragment scan.
        if (isTopActivityProhibitInviteDialog(topActivity)) {
            return true
        }

        val fragments = topActivity.supportFragmentManager.fragments
        LiveApiLogs.logger.i(TAG, "isTopFragmentProhibitInviteDialog :: fragments size = ${fragments.size}")

        // Children are collected here and checked only after every top-level fragment has been
        // checked.
        val childFragments = mutableListOf<Fragment>()

        fragments.forEach { fragment ->
            LiveApiLogs.logger.i(TAG, "isTopFragmentProhibitInviteDialog :: parent fragment simpleName = ${fragment.javaClass.simpleName}, isResumed = ${fragment.isResumed}")
            // Paused or stopped fragments are skipped, and so are their children, because children
            // are gathered only from resumed parents.
            if (fragment.isResumed) {
                val hasAnnotation = fragment.javaClass.getAnnotation(RuntimeTypeMarker::class.java) != null
                LiveApiLogs.logger.i(TAG, "isTopFragmentProhibitInviteDialog :: parent fragment hasAnnotation = $hasAnnotation")
                if (hasAnnotation) {
                    return true
                }
                val childFragmentsOfParentFragment = fragment.childFragmentManager.fragments
                childFragments.addAll(childFragmentsOfParentFragment)
            }
        }

        // Only one level of nesting is checked. Example: Activity, then a resumed plain parent,
        // then a resumed annotated child gives true, but an annotated grandchild gives false.
        childFragments.forEach { fragment ->
            LiveApiLogs.logger.i(TAG, "isTopFragmentProhibitInviteDialog :: fragmentSimpleName = ${fragment.javaClass.simpleName}, isResumed = ${fragment.isResumed}")
            if (fragment.isResumed) {
                val hasAnnotation = fragment.javaClass.getAnnotation(RuntimeTypeMarker::class.java) != null
                LiveApiLogs.logger.i(TAG, "isTopFragmentProhibitInviteDialog :: hasAnnotation = $hasAnnotation")
                if (hasAnnotation) {
                    return true
                }
            }
        }

        return false
    }

}
