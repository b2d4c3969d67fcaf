/*
 * View binding for the live-room chat's ranking row. inflate inflates R.layout.ranking_item, and
 * bind looks up six required child views by id and wraps them, with the root, in one holder of
 * final fields. A missing view fails in bind with the id's resource name. A layout edit that drops
 * or renames a view therefore throws when the row is first bound, not later as a null.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

/**
 * View binding for the ranking_item layout: the ranking row of the live-room chat.
 */
public final class RankingItemBinding implements ViewBinding {

    /**
     * The root that bind casts, so the root of ranking_item must be a ConstraintLayout or bind
     * throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UikitAvatarView liveMessageAvatar;

    @NonNull
    public final EffectPlayerView liveMessageEpvAvatar;

    @NonNull
    public final ComposeView chatItemContentGl;

    @NonNull
    public final ImageView rightLogoIv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView btnDetail;

    public RankingItemBinding(@NonNull ConstraintLayout root, @NonNull UikitAvatarView liveMessageAvatar,
            @NonNull EffectPlayerView liveMessageEpvAvatar, @NonNull ComposeView chatItemContentGl,
            @NonNull ImageView rightLogoIv, @NonNull RecyclerView recyclerView, @NonNull TextView btnDetail) {
        this.root = root;
        this.liveMessageAvatar = liveMessageAvatar;
        this.liveMessageEpvAvatar = liveMessageEpvAvatar;
        this.chatItemContentGl = chatItemContentGl;
        this.rightLogoIv = rightLogoIv;
        this.recyclerView = recyclerView;
        this.btnDetail = btnDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RankingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself, so bind receives the row's own
        // root rather than the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ranking_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingItemBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block: any lookup that finds nothing breaks out of it with id still holding
        // the missing view's id, and the code after the block reports that id.
        missingId: {
        id = R.id.liveMessageAvatar;
        UikitAvatarView liveMessageAvatar = ViewBindings.findChildViewById(rootView, id);
        if (liveMessageAvatar == null) {
            break missingId;
        }

        id = R.id.liveMessageEpvAvatar;
        EffectPlayerView liveMessageEpvAvatar = ViewBindings.findChildViewById(rootView, id);
        if (liveMessageEpvAvatar == null) {
            break missingId;
        }

        id = R.id.chatItemContentGl;
        ComposeView chatItemContentGl = ViewBindings.findChildViewById(rootView, id);
        if (chatItemContentGl == null) {
            break missingId;
        }

        id = R.id.rightLogoIv;
        ImageView rightLogoIv = ViewBindings.findChildViewById(rootView, id);
        if (rightLogoIv == null) {
            break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.btnDetail;
        TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
        if (btnDetail == null) {
            break missingId;
        }

        // Reached only when all six lookups found their views.
        return new RankingItemBinding((ConstraintLayout) rootView, liveMessageAvatar, liveMessageEpvAvatar,
                chatItemContentGl, rightLogoIv, recyclerView, btnDetail);
        }
        // getResourceName gives the full name of the id left by the failed lookup, for example
        // package:id/btnDetail.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
