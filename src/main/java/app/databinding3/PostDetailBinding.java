/*
 * Holds the twenty views of a post detail layout under a ConstraintLayout root: avatars, laud
 * controls, images, a divider, nested layouts and several text views. inflate creates the tree and
 * calls bind, which looks up each required id in a fixed order and stops at the first one that is
 * missing. A missing view causes a NullPointerException that names its id. Otherwise bind passes
 * the views to the constructor in lookup order, and the constructor assigns them to fields whose
 * names often differ from the constructor parameter names.
 */
package app.databinding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.jalralio.feature.moment.common.view.PostExpandableEmojiTextView;
import com.jalralio.feature.moment.display.view.PostLaudButton;

public final class PostDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UikitAvatarView avatarView;

    @NonNull
    public final UikitAvatarView secondAvatarView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final PostExpandableEmojiTextView emojiTextView;

    /**
     * Filled from the mediaView id.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout secondFrameLayout;

    @NonNull
    public final LinearLayout laudLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout secondLayout;

    /**
     * Filled from the postLaudButton id.
     */
    @NonNull
    public final PostLaudButton laudButton;

    @NonNull
    public final UikitSexAgeView sexAgeView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    /**
     * Holds the view found under the postLaudText id.
     */
    @NonNull
    public final TextView laudImageView;

    /**
     * Holds the view found under the postSecondText id.
     */
    @NonNull
    public final TextView secondLaudImageView;

    /**
     * Holds the view found under the postFifthText id.
     */
    @NonNull
    public final TextView textView;

    /**
     * Holds the view found under the postText id.
     */
    @NonNull
    public final TextView textView2;

    /**
     * Holds the view found under the postThirdText id.
     */
    @NonNull
    public final TextView textView3;

    /**
     * Holds the view found under the postFourthText id.
     */
    @NonNull
    public final TextView textView4;

    /**
     * Arguments are matched by position, and many parameter names do not match their fields:
     * laudImageView goes to laudButton, laudImageView2 to laudImageView, secondLaudImageView to
     * textView2, textView to constraintLayout, textView2 to sexAgeView, textView3 to
     * emojiTextView, textView4 to secondLaudImageView, textView5 to textView3, textView6 to
     * secondFrameLayout, textView7 to textView4 and textView8 to textView. Reordering arguments
     * moves views silently between fields of the same type, for example the TextView fields.
     */
    public PostDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull UikitAvatarView avatarView, @NonNull UikitAvatarView secondAvatarView,
            @NonNull LinearLayout laudLayout, @NonNull LinearLayout linearLayout,
            @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
            @NonNull ImageView secondImageView, @NonNull PostLaudButton laudImageView,
            @NonNull TextView laudImageView2, @NonNull View dividerView,
            @NonNull LinearLayout secondLayout, @NonNull TextView secondLaudImageView,
            @NonNull ConstraintLayout textView, @NonNull UikitSexAgeView textView2,
            @NonNull PostExpandableEmojiTextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull FrameLayout textView6, @NonNull TextView textView7,
            @NonNull TextView textView8) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.secondAvatarView = secondAvatarView;
        this.laudLayout = laudLayout;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.laudButton = laudImageView;
        this.laudImageView = laudImageView2;
        this.dividerView = dividerView;
        this.secondLayout = secondLayout;
        this.textView2 = secondLaudImageView;
        this.constraintLayout = textView;
        this.sexAgeView = textView2;
        this.emojiTextView = textView3;
        this.secondLaudImageView = textView4;
        this.textView3 = textView5;
        this.secondFrameLayout = textView6;
        this.textView4 = textView7;
        this.textView = textView8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but attached only by the explicit addView, which
        // needs a non-null parent.
        View root = inflater.inflate(res.LayoutIds.layoutPostDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostDetailBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Every lookup below follows the same pattern of setting id and then searching. Any null
        // result breaks out to the throw, so at most one missing id is reported per call, and it
        // is the earliest one in this order.
        missingId: {
            id = res.MomentFragmentIds.postAvatar;
            UikitAvatarView avatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postSecondAvatar;
            UikitAvatarView secondAvatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (secondAvatarView == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postLaudLayout;
            LinearLayout laudLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (laudLayout == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postLinearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.mediaView;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postSecondImage;
            ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postLaudButton;
            PostLaudButton laudImageView = (PostLaudButton) ViewBindings.findChildViewById(rootView, id);
            if (laudImageView == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postLaudText;
            TextView laudImageView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (laudImageView2 == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postDivider;
            // No cast is applied, so any view type under postDivider is accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postSecondLayout;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postText;
            TextView secondLaudImageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLaudImageView == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postConstraint;
            // The local named textView holds the postConstraint ConstraintLayout; the constructor
            // stores it in constraintLayout.
            ConstraintLayout textView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postSexAge;
            UikitSexAgeView textView2 = (UikitSexAgeView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postEmojiText;
            PostExpandableEmojiTextView textView3 = (PostExpandableEmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postSecondText;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postThirdText;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postSecondFrame;
            // The local textView6 is a FrameLayout from postSecondFrame and ends up in
            // secondFrameLayout.
            FrameLayout textView6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postFourthText;
            TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.postFifthText;
            TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order. The root cast
            // throws ClassCastException if the root is not a ConstraintLayout.
            return new PostDetailBinding((ConstraintLayout) rootView, avatarView, secondAvatarView,
                    laudLayout, linearLayout, frameLayout, imageView, secondImageView, laudImageView,
                    laudImageView2, dividerView, secondLayout, secondLaudImageView, textView,
                    textView2, textView3, textView4, textView5, textView6, textView7, textView8);
        }
        // Reached only after a break; id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
