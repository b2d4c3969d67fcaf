/*
 * Gives typed access to the say-hi button's icon and its text. Both inflate overloads end in bind,
 * which looks up each child by ID and throws at the first one absent, naming its resource. The
 * private constructor is called only from bind after both checks pass, so a built binding never
 * holds a null view.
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
 * Binds res/layout/moment_say_hi_btn.xml.
 */
public final class SayHiBtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView hiText;

    private SayHiBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView hiText) {
        this.rootView = rootView;
        this.icon = icon;
        this.hiText = hiText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SayHiBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone form: with no parent, nothing is attached and the inflater has no parent from
        // which to make layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SayHiBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated view itself rather than parent,
        // which is what bind needs. With attachToParent true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.moment_say_hi_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SayHiBtnBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the exception message names the view that was not
        // found. If the icon is absent, the message names R.id.icon and hiText is never searched.
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.hiText;
        TextView hiText = ViewBindings.findChildViewById(rootView, id);
        if (hiText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root class throws
        // ClassCastException here.
        return new SayHiBtnBinding((LinearLayout) rootView, icon, hiText);
    }
}
