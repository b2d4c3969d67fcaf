/*
 * Wraps the video player layout: a layoutPlayer container, a TextureView, a layoutCover frame, the
 * images ivThumb, start and ivSound, a progress bar and a loading view, all under a RelativeLayout
 * root. Both inflate overloads end in bind. bind resolves the eight children by ID in a fixed
 * order and throws NullPointerException naming the first one missing. A binding that bind returns
 * has all eight fields set, and getRoot returns the root the binding was built on.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;

/**
 * Binds res/layout/post_video_view.xml.
 */
public final class PostVideoViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutPlayer;

    @NonNull
    public final TextureView texture;

    @NonNull
    public final FrameLayout layoutCover;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final ImageView start;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final UiKitLoadingView loadingView;

    /**
     * Private, so bindings are created only through bind, after every child has been found.
     */
    private PostVideoViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutPlayer, @NonNull TextureView texture, @NonNull FrameLayout layoutCover, @NonNull ImageView ivThumb, @NonNull ImageView start, @NonNull ImageView ivSound, @NonNull ProgressBar progressBar, @NonNull UiKitLoadingView loadingView) {
        this.rootView = rootView;
        this.layoutPlayer = layoutPlayer;
        this.texture = texture;
        this.layoutCover = layoutCover;
        this.ivThumb = ivThumb;
        this.start = start;
        this.ivSound = ivSound;
        this.progressBar = progressBar;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation with no parent and no attaching, so the root's layout_ attributes
        // are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind always receives the inflated root itself. With true,
        // inflate would return the parent instead.
        View root = inflater.inflate(R.layout.post_video_view, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostVideoViewBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up. After a failed lookup it still holds that ID, which the
        // exception message turns into a resource name.
        int id;
        id = R.id.layoutPlayer;
        RelativeLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
        if (layoutPlayer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The lookup searches by ID under the whole root, so texture is found whether it sits
        // directly under the root or deeper, for example inside layoutPlayer.
        id = R.id.texture;
        TextureView texture = ViewBindings.findChildViewById(rootView, id);
        if (texture == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layoutCover;
        FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
        if (layoutCover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ivThumb;
        ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
        if (ivThumb == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.start;
        ImageView start = ViewBindings.findChildViewById(rootView, id);
        if (start == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ivSound;
        ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
        if (ivSound == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loadingView;
        UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // All eight lookups passed. The root must be a RelativeLayout, or this cast throws
        // ClassCastException.
        return new PostVideoViewBinding((RelativeLayout) rootView, layoutPlayer, texture, layoutCover, ivThumb, start, ivSound, progressBar, loadingView);
    }
}
