/*
 * Holds direct references to all sixteen child views of one comment row, so callers can fill the
 * author, text, like and reply views without searching the tree again. inflate builds the row from
 * the layout and hands the root to the private constructor, which looks up every child once by ID.
 * There is no bind method here, so inflate is the only way to get a binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalralio.feature.moment.common.view.PostExpandableEmojiTextView;
import com.jalralio.feature.moment.display.view.PostLaudButton;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/moment_comment_item.xml: one comment of a moment, with its author, text, like button and the
 * buttons that show more replies or put them away.
 */
public final class PostCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View lineView;

    @NonNull
    public final PostExpandableEmojiTextView contentView;

    @NonNull
    public final LinearLayout moreCommentLayout;

    @NonNull
    public final TextView moreCommentText;

    @NonNull
    public final LinearLayout putAwayLayout;

    @NonNull
    public final TextView putAwayText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final UikitSexAgeView sexAgeView;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final UikitAvatarView avatar;

    @NonNull
    public final UikitAvatarView childAvatar;

    @NonNull
    public final TextView tagsText;

    @NonNull
    public final PostLaudButton laudButton;

    @NonNull
    public final LinearLayout likeArea;

    @NonNull
    public final TextView likeCountText;

    /**
     * Each field is set with findViewById on the root, which searches the root and all its
     * descendants. Unlike the bind methods of the other bindings in this package, nothing here
     * checks the results, so a view missing from the layout leaves its field null and does not
     * throw.
     */
    private PostCommentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.lineView = rootView.findViewById(R.id.lineView);
        this.contentView = rootView.findViewById(R.id.contentView);
        this.moreCommentLayout = rootView.findViewById(R.id.moreCommentLayout);
        this.moreCommentText = rootView.findViewById(R.id.moreCommentText);
        this.putAwayLayout = rootView.findViewById(R.id.putAwayLayout);
        this.putAwayText = rootView.findViewById(R.id.putAwayText);
        this.bottomDivider = rootView.findViewById(R.id.bottomDivider);
        this.sexAgeView = rootView.findViewById(R.id.sexAgeView);
        this.nicknameText = rootView.findViewById(R.id.nicknameText);
        this.userInfoLayout = rootView.findViewById(R.id.userInfoLayout);
        this.avatar = rootView.findViewById(R.id.avatar);
        this.childAvatar = rootView.findViewById(R.id.childAvatar);
        this.tagsText = rootView.findViewById(R.id.tagsText);
        this.laudButton = rootView.findViewById(R.id.laudButton);
        this.likeArea = rootView.findViewById(R.id.likeArea);
        this.likeCountText = rootView.findViewById(R.id.likeCountText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates one row and wraps it. The layout's root must be a LinearLayout, because the result
     * is cast to one.
     */
    @NonNull
    public static PostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from its
        // layout_ attributes. attachToRoot is false, so the root is added below by hand, and only
        // when the caller asks for it.
        View root = inflater.inflate(R.layout.moment_comment_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // A root of any other type throws ClassCastException here.
        return new PostCommentBinding((LinearLayout) root);
    }
}
