/*
 * Binds the moment_like_stat layout, a LinearLayout holding three ImageViews named avatar1 to
 * avatar3. inflate builds the view and calls bind, and bind can also wrap a view inflated
 * elsewhere. bind looks up the three ids in order and throws a NullPointerException naming the
 * first one that is absent, so a returned binding has all three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/moment_like_stat.xml.
 */
public final class LikeStatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three avatars are separate fields rather than an array, so code that fills them by index
     * has to map 0, 1 and 2 to avatar1, avatar2 and avatar3 itself.
     */
    @NonNull
    public final ImageView avatar1;

    @NonNull
    public final ImageView avatar2;

    @NonNull
    public final ImageView avatar3;

    private LikeStatBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar1, @NonNull ImageView avatar2, @NonNull ImageView avatar3) {
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeStatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws from addView; inflating with false and
        // adding by hand keeps the returned view as the row itself.
        View root = inflater.inflate(R.layout.moment_like_stat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikeStatBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.avatar1;
        ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
        if (avatar1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.avatar2;
        ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
        if (avatar2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.avatar3;
        ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
        if (avatar3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when all three lookups succeeded; the cast requires the root to be a
        // LinearLayout.
        return new LikeStatBinding((LinearLayout) rootView, avatar1, avatar2, avatar3);
    }
}
