/*
 * Runs the member search screen against members created in the test backend. search types into the
 * input and clicks the title text to submit. Results are read from the MemberListAdapter's current
 * list, which is polled until the expected answer arrives.
 */
package com.jalralio.member.profile

import android.view.View
import app.ui.binding.ListItemBinding
import appbackend.SignedInAppTestBase
import com.jalralio.member.profile.ui.search.SearchMemberActivity
import member.adapter.MemberListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Account job 44: search a member by name or ID from the search screen. */
@RunWith(RobolectricTestRunner::class)
class SearchMemberJobTest : SignedInAppTestBase() {

    /**
     * Every call returns the same binding, so the adapter taken after the first search stays
     * valid.
     */
    private fun search(screen: SearchMemberActivity, text: String): ListItemBinding {
        val binding = SearchMemberActivity::class.java.getDeclaredField("binding").let {
            it.isAccessible = true
            it.get(screen) as ListItemBinding
        }
        binding.inputEdit.setText(text)
        binding.titleText.performClick()
        return binding
    }

    @Test
    fun aNameOrAnIdFindsTheMember() {
        signIn("me")
        val luna = member("Luna Star")
        val otto = member("Otto")
        val screen = Robolectric.buildActivity(SearchMemberActivity::class.java).setup().get()

        // Lowercase "luna" is expected to find "Luna Star", so the name match ignores case.
        val byName = search(screen, "luna")
        val results = byName.recyclerView.adapter as MemberListAdapter
        settle { results.currentList.isNotEmpty() }
        assertEquals(listOf("Luna Star"), results.currentList.map { it.member.nickname })

        // another member's id, so the name search's answer can't meet the wait
        search(screen, otto)
        // Waiting for a single row with otto's id keeps a late answer to the name search from
        // passing the wait.
        settle { results.currentList.singleOrNull()?.member?.id == otto }
        assertEquals(listOf(otto), results.currentList.map { it.member.id })
    }

    @Test
    fun noMatchShowsTheEmptyView() {
        signIn("me")
        val screen = Robolectric.buildActivity(SearchMemberActivity::class.java).setup().get()
        val binding = search(screen, "nobody")
        settle { binding.includedEmpty.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.includedEmpty.root.visibility)
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }

    @Test
    fun sayHiAfterANewSearchUpdatesThatMembersRow() {
        signIn("me")
        member("Bell Ada")
        val zed = member("Bell Zed")
        val screen = Robolectric.buildActivity(SearchMemberActivity::class.java).setup().get()
        val binding = search(screen, "zed")
        val results = binding.recyclerView.adapter as MemberListAdapter
        settle { results.currentList.isNotEmpty() }
        // measure(0, 0) followed by a 1000x1000 layout creates row holders, so a position can be
        // looked up.
        binding.recyclerView.measure(0, 0)
        binding.recyclerView.layout(0, 0, 1000, 1000)

        // Ada comes in above Zed, whose row moves down unchanged
        search(screen, "bell")
        settle { results.currentList.size == 2 }
        binding.recyclerView.measure(0, 0)
        binding.recyclerView.layout(0, 0, 1000, 1000)
        // After the "bell" search, Ada sits above Zed, so Zed is at position 1. The cast fails on
        // any other holder type.
        val row = binding.recyclerView.findViewHolderForAdapterPosition(1) as MemberListAdapter.ItemViewHolder
        row.binding.sayHiButton.performClick()
        // A conversion id on item 1 shows the say-hi result was written back to Zed's current row.
        settle { !results.currentList[1].conversionId.isNullOrEmpty() }
        assertEquals(zed, results.currentList[1].member.id)
        assertTrue(!results.currentList[1].conversionId.isNullOrEmpty())
    }
}
