/*
 * Wraps the gift play layout's FrameLayout root and its single GiftPlayerView, created through
 * inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.gift.GiftPlayerView;

/**
 * Binds res/layout/fragment_gift_play.xml for the gift play screens (GiftPlayFragment, GiftMessagePlayFragment).
 */
public final class GiftMessageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final GiftPlayerView giftPlayerView;

    private GiftMessageBinding(@NonNull FrameLayout rootView, @NonNull GiftPlayerView giftPlayerView) {
        this.rootView = rootView;
        this.giftPlayerView = giftPlayerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params without attaching it; addView
        // below attaches only on request.
        View root = inflater.inflate(R.layout.fragment_gift_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftMessageBinding bind(@NonNull View rootView) {
        // With one required view, id never changes, so the exception always names giftPlayerView
        // when the lookup among the root's descendants returns null.
        int id = R.id.giftPlayerView;
        GiftPlayerView giftPlayerView = ViewBindings.findChildViewById(rootView, id);
        if (giftPlayerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must itself be a FrameLayout, or this cast throws ClassCastException after the
        // lookup has already succeeded.
        return new GiftMessageBinding((FrameLayout) rootView, giftPlayerView);
    }
}
