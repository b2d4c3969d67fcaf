/*
 * Gives the media preview layout's views as typed fields over a FrameLayout root. The views
 * include a ViewPager, an image container, a UiKitVideoView, a cover image, a marker row and a
 * back button. Both inflate overloads end in bind. bind checks the ids in the order the fields are
 * declared and throws a NullPointerException at the first missing one. Only bind calls the private
 * constructor, so each returned binding holds all six child views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitVideoView;

/**
 * Binds res/layout/uikit_media_preview.xml.
 */
public final class MediaPreviewBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot and required by bind to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as the androidx ViewPager, so the view behind this id must be that class or a
     * subclass, or bind fails at the assignment.
     */
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final FrameLayout imageLayout;

    /**
     * A UiKitVideoView from the uikit library. The declared type decides the cast applied to the
     * lookup result in bind.
     */
    @NonNull
    public final UiKitVideoView videoView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout layoutMark;

    @NonNull
    public final ImageView backBtn;

    /**
     * Stores the six views bind found, with no checks of its own.
     */
    private MediaPreviewBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewPager, @NonNull FrameLayout imageLayout, @NonNull UiKitVideoView videoView, @NonNull ImageView coverImage, @NonNull LinearLayout layoutMark, @NonNull ImageView backBtn) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.imageLayout = imageLayout;
        this.videoView = videoView;
        this.coverImage = coverImage;
        this.layoutMark = layoutMark;
        this.backBtn = backBtn;
    }

    /**
     * Returns the root already typed as FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout_ attributes build no LayoutParams, so the caller
     * supplies them when it adds the view.
     */
    @NonNull
    public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so inflate returns the layout root that bind needs, not the
        // parent.
        View root = inflater.inflate(R.layout.uikit_media_preview, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a complete binding or throws. It can also bind a view this class did not inflate.
     */
    @NonNull
    public static MediaPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order, not id order, and that order decides which id is reported
        // when several are absent.
        id = R.id.viewPager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.imageLayout;
        FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
        if (imageLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.videoView;
        UiKitVideoView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Example: if videoView and coverImage are both missing, the videoView check throws first,
        // so the message names id/videoView and coverImage is never looked up.
        id = R.id.coverImage;
        ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layoutMark;
        LinearLayout layoutMark = ViewBindings.findChildViewById(rootView, id);
        if (layoutMark == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.backBtn;
        ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
        if (backBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Casting rootView throws a ClassCastException if the root is not a FrameLayout.
        return new MediaPreviewBinding((FrameLayout) rootView, viewPager, imageLayout, videoView, coverImage, layoutMark, backBtn);
    }
}
