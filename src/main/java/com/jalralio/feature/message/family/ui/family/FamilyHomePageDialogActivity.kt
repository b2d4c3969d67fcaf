/*
 * Shows the same home page as a bottom-anchored window that spans the full width and three
 * quarters of the screen height. It uses custom enter and exit animations and closes on an outside
 * touch. All window and layout changes run after the parent's onCreate, so they override its back
 * button placement.
 */
package com.jalralio.feature.message.family.ui.family

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import anim.ModuleAnim as FamilyAnim
import family.FamilyDrawable
import app.util2.DisplayUtils
import app.util2.dpToPx

class FamilyHomePageDialogActivity: FamilyHomePageActivity() {


    override fun finish() {
        super.finish()
        // Applied after super.finish so that closing uses the module's animations.
        overridePendingTransition(FamilyAnim.enterAnim, FamilyAnim.exitAnim)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        overridePendingTransition(FamilyAnim.enterAnim, FamilyAnim.exitAnim)

        this.window
            ?.apply {
                setGravity(Gravity.BOTTOM)
                attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                // For a screen height of 2000 px this gives 1500 px.
                attributes?.height = (0.75 * DisplayUtils.getScreenHeight()).toInt()
                setBackgroundDrawableResource(FamilyDrawable.dialogBackground)
            }
        setFinishOnTouchOutside(true)
        (binding.backButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Replaces the status-bar top margin set by the parent's setupBackButton with 2 dp.
            topMargin = 2.dpToPx()
            binding.backButton.layoutParams = this
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
