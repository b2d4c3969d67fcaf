package com.jalralio.member.profile

import app.member2.MemberDetailState
import appbackend.SignedInAppTestBase
import member.profile.detail.MemberDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Account jobs 21-22: a member's profile loads their info and my relation to them; following from the
 * profile turns its follow button into "following". (The profile screen itself is not in the build yet.)
 */
@RunWith(RobolectricTestRunner::class)
class MemberDetailJobTest : SignedInAppTestBase() {

    @Test
    fun aProfileShowsTheMemberAndFollowingThemChangesItsButton() {
        signIn("me")
        val star = member("Star")
        val viewModel = GlobalContext.get().get<MemberDetailViewModel>()

        viewModel.loadMemberInfo(star)
        settle { viewModel.getFollowButton().value != null }
        val shown = viewModel.getMemberState().value as MemberDetailState.Success
        assertEquals("Star", shown.data.nickname)
        assertFalse(viewModel.getSelfFlag().value)
        val follow = viewModel.getFollowButton().value!!
        assertTrue(follow.followState)

        // The follow button's action follows through the relation service and reloads the profile.
        follow.onClick!!.invoke()
        settle { viewModel.getFollowButton().value?.followState == false }
        assertEquals(false, viewModel.getFollowButton().value?.followState)
    }

    @Test
    fun myOwnProfileHasNoFollowButton() {
        val me = signIn("me")
        val viewModel = GlobalContext.get().get<MemberDetailViewModel>()
        viewModel.loadMemberInfo(me)
        settle { viewModel.getMemberState().value is MemberDetailState.Success }
        assertTrue(viewModel.getSelfFlag().value)
        assertEquals(null, viewModel.getFollowButton().value)
    }
}
