/*
 * Inflates a FrameLayout layout, or wraps one already inflated, and holds its root and one image
 * view. Both inflate paths end in bind, which is the only caller of the private constructor.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/medal_item.xml.
 */
public final class MedalItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView effectMedalIv;

    private MedalItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView effectMedalIv) {
        this.rootView = rootView;
        this.effectMedalIv = effectMedalIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MedalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The root is attached by hand below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.medal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedalItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.effectMedalIv;
        ImageView effectMedalIv = ViewBindings.findChildViewById(rootView, id);
        // With a single view, the check throws straight away instead of breaking out of a labeled
        // block. The message gives the id's resource name, not its number.
        if (effectMedalIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new MedalItemBinding((FrameLayout) rootView, effectMedalIv);
    }
}
