package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.DialogViewIds;

import com.google.android.flexbox.FlexboxLayout;
import com.obrovan.core.effect.queue.view.EffectQueuePlayerView;
import com.obrovan.live.view.banner.view.LiveInterceptEventConstraintLayout;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Concrete binding for RoomMainBinding. Its only state is mDirtyFlags, which this class only ever
 * sets to -1, 0 or 1.
 */
public class RoomMainBindingImpl extends RoomMainBinding {

    /**
     * Always null. It is handed to ViewDataBinding.mapBindings together with sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * executeBindings, hasPendingBindings and invalidateAll all read and write this under synchronized (this), so any other writer should
     * take the same lock. The unsynchronized write in the constructor happens before the object is
     * shared.
     */
    public long mDirtyFlags;

    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view IDs to their index in the bound-views array.
    static {
        // Only the views the member card reads are mapped; the other indices of 1 to 69 stay null.
        // Index 0 is left unmapped and holds the root. Adding a view needs a new index, a matching
        // objArr read in the constructor, and the count 70 raised to match.
        SparseIntArray sparseIntArray = sViewsWithIds;
        sparseIntArray.put(DialogViewIds.cardDismissArea, 1);
        sparseIntArray.put(DialogViewIds.cardMessageSpacer, 3);
        sparseIntArray.put(DialogViewIds.cardAtButton, 4);
        sparseIntArray.put(DialogViewIds.cardEffectPlayerView, 5);
        sparseIntArray.put(DialogViewIds.cardCloseButton, 6);
        sparseIntArray.put(DialogViewIds.cardMoreButton, 7);
        sparseIntArray.put(DialogViewIds.cardFamilyLayout, 10);
        sparseIntArray.put(DialogViewIds.cardNicknameText, 12);
        sparseIntArray.put(DialogViewIds.cardGuardLevelImage, 14);
        sparseIntArray.put(DialogViewIds.cardReverseCardList, 15);
        sparseIntArray.put(DialogViewIds.cardBaseInfoLayout, 16);
        sparseIntArray.put(DialogViewIds.cardIntroText, 17);
        sparseIntArray.put(DialogViewIds.cardMedalList, 18);
        sparseIntArray.put(DialogViewIds.cardTagsLayout, 19);
        sparseIntArray.put(DialogViewIds.cardUserMarkerList, 20);
        sparseIntArray.put(DialogViewIds.cardFriendsLayout, 23);
        sparseIntArray.put(DialogViewIds.cardFriendsIcon, 24);
        sparseIntArray.put(DialogViewIds.cardMemberActionButton, 35);
        sparseIntArray.put(DialogViewIds.cardAddFriendButton, 36);
        sparseIntArray.put(DialogViewIds.cardMessageLayout, 38);
        sparseIntArray.put(DialogViewIds.cardManagerLayout, 39);
        sparseIntArray.put(DialogViewIds.cardOtherActionsLayout, 42);
        sparseIntArray.put(DialogViewIds.cardMessageIcon, 43);
        sparseIntArray.put(DialogViewIds.cardMessageText, 44);
        sparseIntArray.put(DialogViewIds.cardFriendList, 47);
        sparseIntArray.put(DialogViewIds.cardLigarIcon, 60);
        sparseIntArray.put(DialogViewIds.cardLigarLayout, 63);
        sparseIntArray.put(DialogViewIds.cardNationFlagText, 65);
        sparseIntArray.put(DialogViewIds.cardAvatarView, 66);
        sparseIntArray.put(DialogViewIds.cardGuardAvatarView, 67);
        sparseIntArray.put(DialogViewIds.cardFaceAuthIcon, 68);
        sparseIntArray.put(DialogViewIds.cardGuardEmptyImage, 69);
        sparseIntArray.put(DialogViewIds.cardImageCrown, 8);
        sparseIntArray.put(DialogViewIds.cardImageSubIcon, 40);
        sparseIntArray.put(DialogViewIds.cardLayoutActions, 52);
        sparseIntArray.put(DialogViewIds.cardLayoutTags, 59);
        sparseIntArray.put(DialogViewIds.cardLayoutBanner, 29);
        sparseIntArray.put(DialogViewIds.cardImageGiftIcon, 30);
        sparseIntArray.put(DialogViewIds.cardTextInfo4, 31);
        sparseIntArray.put(DialogViewIds.cardImageClose, 32);
        sparseIntArray.put(DialogViewIds.cardImageMore, 33);
        sparseIntArray.put(DialogViewIds.cardImageShare, 34);
        sparseIntArray.put(DialogViewIds.cardRecyclerSeats, 50);
        sparseIntArray.put(DialogViewIds.cardStateContainer, 57);
        sparseIntArray.put(DialogViewIds.cardRecyclerEmoji, 37);
    }

    public RoomMainBindingImpl(@Nullable DataBindingComponent e_2Var, @NonNull View view) {
        // 70 is the array size: indices 1 to 69 plus the root at index 0.
        this(e_2Var, view, ViewDataBinding.mapBindings(e_2Var, view, 70, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Zero means nothing is pending, and hasPendingBindings() then returns false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 1, replacing any earlier value, and only then calls requestRebind() outside the
            // lock.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public RoomMainBindingImpl(DataBindingComponent e_2Var, View view, Object[] objArr) {
        // Each objArr index must agree with the sViewsWithIds entry for that view's ID and with
        // the parameter position in RoomMainBinding. For example, index 5, mapped from
        // DialogViewIds.cardEffectPlayerView, is passed as effectPlayerView, and index 0, the root, is passed as
        // layoutOverlay.
        super(e_2Var, view, 0, (EffectQueuePlayerView) objArr[5], (LiveInterceptEventConstraintLayout) objArr[45], (ConstraintLayout) objArr[11], (ImageView) objArr[24], (ConstraintLayout) objArr[23], (ImageView) objArr[26], (TextView) objArr[25], (ImageView) objArr[27], (TextView) objArr[28], (ImageView) objArr[64], (TextView) objArr[65], (ImageView) objArr[68], (UikitAvatarView) objArr[67], (ImageView) objArr[6], (LinearLayout) objArr[42], (ImageView) objArr[8], (ImageView) objArr[9], (LinearLayout) objArr[39], (ImageView) objArr[7], (FlexboxLayout) objArr[19], (ImageView) objArr[14], (ImageView) objArr[30], (ImageView) objArr[32], (ImageView) objArr[33], (ImageView) objArr[34], (ImageView) objArr[49], (ImageView) objArr[48], (ImageView) objArr[69], (TextView) objArr[36], (ConstraintLayout) objArr[2], (LinearLayout) objArr[52], (LinearLayout) objArr[59], (LinearLayout) objArr[22], (LinearLayout) objArr[63], (LinearLayout) objArr[57], (ConstraintLayout) objArr[29], (RelativeLayout) objArr[10], (StateConstraintLayout) objArr[35], (FrameLayout) objArr[55], (LinearLayout) objArr[16], (UikitAvatarView) objArr[66], (RecyclerView) objArr[50], (LinearLayout) objArr[38], (ImageView) objArr[43], (TextView) objArr[44], (ImageView) objArr[40], (TextView) objArr[41], (ImageView) objArr[60], (TextView) objArr[61], (RecyclerView) objArr[15], (RecyclerView) objArr[47], (RecyclerView) objArr[37], (RecyclerView) objArr[20], (RecyclerView) objArr[18], (Space) objArr[3], (TextView) objArr[53], (TextView) objArr[17], (TextView) objArr[21], (TextView) objArr[12], (TextView) objArr[13], (TextView) objArr[31], (TextView) objArr[46], (StateConstraintLayout) objArr[4], (View) objArr[54], (View) objArr[56], (View) objArr[58], (View) objArr[62], (View) objArr[51], (View) objArr[1], (RelativeLayout) objArr[0]);
        // -1L has all 64 bits set. The invalidateAll() call below overwrites it with 1.
        this.mDirtyFlags = -1L;
        // layoutOverlay is objArr[0], the root view.
        this.layoutOverlay.setTag(null);
        setRootTag(view);
        // Runs after setRootTag(view), so the flag equals 1 when construction ends.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
