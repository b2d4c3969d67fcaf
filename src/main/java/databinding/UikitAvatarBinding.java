/*
 * Gives typed access to the nine views of the uikit_avatar merge layout. A merge layout has no
 * root of its own, so inflate adds its children straight into the given parent and then binds that
 * parent. As a result getRoot returns the parent rather than a view from the layout. bind looks
 * the views up one after another in a fixed order and builds the binding only when all nine are
 * found; otherwise it throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.UikitLivingStatusView;
import com.obrovan.core.uikit.view.avatar.UikitWaveView;

/**
 * Binds res/layout/uikit_avatar.xml, a merge layout whose views go straight into the UikitAvatarView.
 */
public final class UikitAvatarBinding implements ViewBinding {
    /**
     * The ViewGroup the merge layout's views were added to; it is whatever View bind received,
     * cast.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final UikitWaveView avatarVwWave;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView avatarCivBorder;

    @NonNull
    public final ImageView avatarEvFrame;

    @NonNull
    public final EffectPlayerView avatarEvEffect;

    @NonNull
    public final View avatarEvAvatarEffect;

    @NonNull
    public final ImageView avatarIvSuit5;

    @NonNull
    public final UikitLivingStatusView avatarVlsLivingStatus;

    @NonNull
    public final View avatarOnlineStatus;

    /**
     * Only bind calls this, after every view has been checked to be non-null.
     */
    private UikitAvatarBinding(@NonNull ViewGroup rootView, @NonNull UikitWaveView avatarVwWave,
            @NonNull ImageView ivAvatar, @NonNull ImageView avatarCivBorder, @NonNull ImageView avatarEvFrame,
            @NonNull EffectPlayerView avatarEvEffect, @NonNull View avatarEvAvatarEffect,
            @NonNull ImageView avatarIvSuit5, @NonNull UikitLivingStatusView avatarVlsLivingStatus,
            @NonNull View avatarOnlineStatus) {
        this.rootView = rootView;
        this.avatarVwWave = avatarVwWave;
        this.ivAvatar = ivAvatar;
        this.avatarCivBorder = avatarCivBorder;
        this.avatarEvFrame = avatarEvFrame;
        this.avatarEvEffect = avatarEvEffect;
        this.avatarEvAvatarEffect = avatarEvAvatarEffect;
        this.avatarIvSuit5 = avatarIvSuit5;
        this.avatarVlsLivingStatus = avatarVlsLivingStatus;
        this.avatarOnlineStatus = avatarOnlineStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** A merge layout: it is always inflated into [parent]; attachToParent is accepted for the usual call form. */
    @NonNull
    public static UikitAvatarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // The two-argument inflate attaches to parent whenever parent is non-null, which a merge
        // layout requires; the attachToParent flag plays no part.
        inflater.inflate(R.layout.uikit_avatar, parent);
        // The merged views now sit directly under parent, so parent is the view to search.
        return bind(parent);
    }

    @NonNull
    public static UikitAvatarBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails and control falls out of
        // the nested ifs, it still names the missing view.
        int id = R.id.avatarVwWave;
        // findChildViewById searches the descendants of rootView, not rootView itself.
        UikitWaveView avatarVwWave = ViewBindings.findChildViewById(rootView, id);
        if (avatarVwWave != null) {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.avatarCivBorder;
                ImageView avatarCivBorder = ViewBindings.findChildViewById(rootView, id);
                if (avatarCivBorder != null) {
                    id = R.id.avatarEvFrame;
                    ImageView avatarEvFrame = ViewBindings.findChildViewById(rootView, id);
                    if (avatarEvFrame != null) {
                        id = R.id.avatarEvEffect;
                        EffectPlayerView avatarEvEffect = ViewBindings.findChildViewById(rootView, id);
                        if (avatarEvEffect != null) {
                            id = R.id.avatarEvAvatarEffect;
                            View avatarEvAvatarEffect = ViewBindings.findChildViewById(rootView, id);
                            if (avatarEvAvatarEffect != null) {
                                id = R.id.avatarIvSuit5;
                                ImageView avatarIvSuit5 = ViewBindings.findChildViewById(rootView, id);
                                if (avatarIvSuit5 != null) {
                                    id = R.id.avatarVlsLivingStatus;
                                    UikitLivingStatusView avatarVlsLivingStatus =
                                            ViewBindings.findChildViewById(rootView, id);
                                    if (avatarVlsLivingStatus != null) {
                                        id = R.id.avatarOnlineStatus;
                                        View avatarOnlineStatus = ViewBindings.findChildViewById(rootView, id);
                                        if (avatarOnlineStatus != null) {
                                            // Reached only when all nine lookups returned a view;
                                            // rootView must be a ViewGroup or this cast throws.
                                            return new UikitAvatarBinding((ViewGroup) rootView, avatarVwWave,
                                                    ivAvatar, avatarCivBorder, avatarEvFrame, avatarEvEffect,
                                                    avatarEvAvatarEffect, avatarIvSuit5, avatarVlsLivingStatus,
                                                    avatarOnlineStatus);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // for example naming the ivAvatar id when that was the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
