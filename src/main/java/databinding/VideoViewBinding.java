/*
 * Binds the uikit_video_view layout: a RelativeLayout root holding a TextureView, two ImageViews,
 * a ContentLoadingProgressBar and a plain ProgressBar. inflate creates the tree, attaches it to a
 * parent only when asked, and passes the root to bind. bind resolves the five children by id in a
 * fixed order and throws a NullPointerException naming the first missing id, so a binding never
 * holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/uikit_video_view.xml.
 */
public final class VideoViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A TextureView's SurfaceTexture becomes available only after the view is attached to a
     * window.
     */
    @NonNull
    public final TextureView previewTextureView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView playButton;

    /**
     * The androidx ContentLoadingProgressBar delays showing and hiding so that short loads do not
     * flash; it is separate from videoProgressbar.
     */
    @NonNull
    public final ContentLoadingProgressBar loading;

    @NonNull
    public final ProgressBar videoProgressbar;

    private VideoViewBinding(@NonNull RelativeLayout rootView, @NonNull TextureView previewTextureView, @NonNull ImageView coverImage, @NonNull ImageView playButton, @NonNull ContentLoadingProgressBar loading, @NonNull ProgressBar videoProgressbar) {
        this.rootView = rootView;
        this.previewTextureView = previewTextureView;
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.loading = loading;
        this.videoProgressbar = videoProgressbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; with attachToParent true a non-null parent is
        // needed for addView.
        View root = inflater.inflate(R.layout.uikit_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoViewBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order texture, cover, play, loading, progress; id always holds
        // the one being checked, so the thrown message names it.
        id = R.id.previewTextureView;
        TextureView previewTextureView = ViewBindings.findChildViewById(rootView, id);
        if (previewTextureView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.coverImage;
        ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.playButton;
        ImageView playButton = ViewBindings.findChildViewById(rootView, id);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loading;
        ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.videoProgressbar;
        ProgressBar videoProgressbar = ViewBindings.findChildViewById(rootView, id);
        if (videoProgressbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Only reached with all five views found; the root must be a RelativeLayout for this cast.
        return new VideoViewBinding((RelativeLayout) rootView, previewTextureView, coverImage, playButton, loading, videoProgressbar);
    }
}
