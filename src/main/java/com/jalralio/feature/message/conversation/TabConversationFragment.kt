/*
 * Builds the Messages tab: it inflates the tab-pager binding, puts a single ConversationFragment
 * page in its ViewPager and gives the tab bar one title. The binding is held only from
 * onCreateView until onDestroyView.
 */
package com.jalralio.feature.message.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.binding8.TabPagerBinding
import com.melnetia.jalralio.R

/**
 * The Messages tab (route /message/tab_conversation): the tab bar over the conversation list.
 */
class TabConversationFragment : Fragment() {

    private var binding: TabPagerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = TabPagerBinding.inflate(inflater, container, false)
        this.binding = binding
        // A fresh page list, and so a fresh ConversationFragment, is made each time the view is
        // created.
        val pages = listOf<Fragment>(ConversationFragment())
        // Pages go to the child fragment manager, so they belong to this fragment. Only the page
        // on screen is resumed.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
        }
        // One title is given for the one page, so tab and page counts agree.
        binding.tabLayout.setUpTabs(context, binding.viewPager, listOf(getString(R.string.conversation_tab_messages)), 0, false, 0)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not kept alive by this fragment.
        binding = null
        super.onDestroyView()
    }
}
