/*
 * Inflates or wraps the follow button layout and exposes its root row and label text. bind looks
 * up the single child and throws with its resource name when it is missing, so a returned binding
 * always holds both views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/moment_follow_btn.xml.
 */
public final class FollowButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView followText;

    private FollowButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView followText) {
        this.rootView = rootView;
        this.followText = followText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the inflated root instead of parent only because attachToRoot is
        // false. Attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_follow_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowButtonBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.followText;
        // The search covers the root's descendants but not the root, so followText must sit inside
        // the row rather than be the root.
        TextView followText = ViewBindings.findChildViewById(rootView, id);
        if (followText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FollowButtonBinding((LinearLayout) rootView, followText);
    }
}
