/*
 * Binds the moment_post_card layout: a LinearLayout root plus thirteen child views, several of
 * them app-specific view classes (PostFollowBtn, PostImageLayout, PostVideoView, PostLaudButton,
 * PostSayHiBtn, PostMessageBtn). inflate creates the root and hands it to bind, which resolves
 * each child by id in the order the fields are declared. bind throws NullPointerException at the
 * first id not found under the root. Only when all thirteen are found does it call the private
 * constructor, so every public field of a returned instance is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.feature.foundation.view.PostVideoView;
import com.jalralio.feature.moment.common.view.PostImageLayout;
import com.jalralio.feature.moment.display.view.PostFollowBtn;
import com.jalralio.feature.moment.display.view.PostLaudButton;
import com.jalralio.feature.moment.display.view.PostMessageBtn;
import com.jalralio.feature.moment.display.view.PostSayHiBtn;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/moment_post_card.xml.
 */
public final class PostCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * memberLayout is a LinearLayout inside the root and separate from rootView itself, which
     * stays private and is reached only through getRoot.
     */
    @NonNull
    public final LinearLayout memberLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final PostFollowBtn followButton;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final PostImageLayout imageLayout;

    /**
     * Bound from R.id.postVideoView, not from an id named videoView, so the field and the layout
     * id must be searched for under different names.
     */
    @NonNull
    public final PostVideoView videoView;

    @NonNull
    public final PostLaudButton laudButton;

    @NonNull
    public final TextView extraText2;

    @NonNull
    public final TextView commentButton;

    /**
     * chatButton is typed PostSayHiBtn and messageButton PostMessageBtn; bind assigns whatever
     * view carries each id to these types.
     */
    @NonNull
    public final PostSayHiBtn chatButton;

    @NonNull
    public final PostMessageBtn messageButton;

    private PostCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout memberLayout, @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull PostFollowBtn followButton, @NonNull ImageView moreButton, @NonNull TextView contentText, @NonNull PostImageLayout imageLayout, @NonNull PostVideoView videoView, @NonNull PostLaudButton laudButton, @NonNull TextView extraText2, @NonNull TextView commentButton, @NonNull PostSayHiBtn chatButton, @NonNull PostMessageBtn messageButton) {
        this.rootView = rootView;
        this.memberLayout = memberLayout;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.followButton = followButton;
        this.moreButton = moreButton;
        this.contentText = contentText;
        this.imageLayout = imageLayout;
        this.videoView = videoView;
        this.laudButton = laudButton;
        this.extraText2 = extraText2;
        this.commentButton = commentButton;
        this.chatButton = chatButton;
        this.messageButton = messageButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), which leaves the card detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so this call returns the card's own root rather than parent,
        // and bind needs that root to cast and search. Attaching is done separately below.
        View root = inflater.inflate(R.layout.moment_post_card, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostCardBinding bind(@NonNull View rootView) {
        int id;
        // Because id is reassigned before each lookup, the exception always names the view that
        // failed. With both laudButton and chatButton absent, only laudButton is reported, since
        // lookups stop at the first miss.
        id = R.id.memberLayout;
        LinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
        if (memberLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.avatarImage;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.nicknameText;
        TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
        if (nicknameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.followButton;
        // findChildViewById is generic, so a view with this id of a class other than PostFollowBtn
        // fails with ClassCastException at this assignment, not with the NullPointerException
        // below. The same holds for each custom-typed lookup.
        PostFollowBtn followButton = ViewBindings.findChildViewById(rootView, id);
        if (followButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.moreButton;
        ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
        if (moreButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.contentText;
        TextView contentText = ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.imageLayout;
        PostImageLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
        if (imageLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.postVideoView;
        PostVideoView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.laudButton;
        PostLaudButton laudButton = ViewBindings.findChildViewById(rootView, id);
        if (laudButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.extraText2;
        TextView extraText2 = ViewBindings.findChildViewById(rootView, id);
        if (extraText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.commentButton;
        TextView commentButton = ViewBindings.findChildViewById(rootView, id);
        if (commentButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.chatButton;
        PostSayHiBtn chatButton = ViewBindings.findChildViewById(rootView, id);
        if (chatButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.messageButton;
        PostMessageBtn messageButton = ViewBindings.findChildViewById(rootView, id);
        if (messageButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView must itself be a LinearLayout, or this cast throws ClassCastException after all
        // thirteen lookups have passed.
        return new PostCardBinding((LinearLayout) rootView, memberLayout, avatarImage, nicknameText, followButton, moreButton, contentText, imageLayout, videoView, laudButton, extraText2, commentButton, chatButton, messageButton);
    }
}
