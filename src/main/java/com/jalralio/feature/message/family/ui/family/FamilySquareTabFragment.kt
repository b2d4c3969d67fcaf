/*
 * Reuses the family square list as an embedded tab, adjusting its layout after the parent's
 * onCreateView has built everything. Running afterwards lets it replace the parent's insets
 * listener with one that removes top padding. It also removes the content container's top margin
 * and hides the title and the rank image.
 */
package com.jalralio.feature.message.family.ui.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obrovan.base.analysis.event.AlsScreen
import app.util2.dpToPx

class FamilySquareTabFragment : FamilySquareFragment(), AlsScreen {

    companion object {
        private const val TAG = "FamilySquareFragment"

        fun newInstance(rankUrl: String) =
            FamilySquareTabFragment().apply {
                // Same "rankUrl" key the inherited initData reads.
                arguments = Bundle().apply {
                    putString("rankUrl", rankUrl)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        initView()
        return root
    }

    private fun initView() {
        binding.apply {
            // A view holds one insets listener, so this replaces the one set by the parent's
            // initTopPadding.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, 0, systemBars.right, 0)
                insets
            }
            val contentParams = contentContainer.layoutParams as ViewGroup.MarginLayoutParams
            contentParams.topMargin = 0.dpToPx()
            contentContainer.layoutParams = contentParams
            titleText.visibility = View.GONE
            // With the image hidden, the rank link has no entry point in this tab.
            imageView.visibility = View.GONE
        }
    }
}
