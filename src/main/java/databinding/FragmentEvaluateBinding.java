/*
 * Inflates or wraps the evaluate layout and exposes its confirm text and close image. Both inflate
 * overloads call bind, which checks btnOk and then btnClose, and throws on the first one missing,
 * naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/fragment_evaluate.xml.
 */
public final class FragmentEvaluateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final ImageView btnClose;

    private FragmentEvaluateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk, @NonNull ImageView btnClose) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is returned rather than parent because attachToRoot is false. parent
        // still supplies layout params, and attachToParent true requires it to be non-null.
        View root = inflater.inflate(R.layout.fragment_evaluate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvaluateBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btnOk;
        TextView btnOk = ViewBindings.findChildViewById(rootView, id);
        // If both views are absent, only btnOk is reported, since this check runs first and
        // throws.
        if (btnOk == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btnClose;
        ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires a LinearLayout root, matching the root field's type.
        return new FragmentEvaluateBinding((LinearLayout) rootView, btnOk, btnClose);
    }
}
