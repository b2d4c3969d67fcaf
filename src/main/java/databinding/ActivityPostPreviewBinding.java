/*
 * Wraps the inflated post preview layout, a FrameLayout root holding a ViewPager, and gives
 * callers typed references to both. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up the pager among the root's descendants and fails fast with the missing id's
 * resource name. bind can also wrap a tree that was inflated elsewhere.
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
import androidx.viewpager.widget.ViewPager;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/activity_post_preview.xml.
 */
public final class ActivityPostPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityPostPreviewBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        // rootLayout and rootView point to the same FrameLayout, so getRoot() and rootLayout can
        // be used interchangeably.
        this.rootLayout = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while a non-null parent still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_post_preview, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostPreviewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.viewPager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityPostPreviewBinding((FrameLayout) rootView, viewPager);
    }
}
