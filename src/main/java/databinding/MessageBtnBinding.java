/*
 * Gives typed access to the icon and chatText views of the moment_message_btn layout under its
 * LinearLayout root. The inflate overloads inflate the layout and hand the root to bind, which
 * looks up both children and fails on the first one that is absent.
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
 * Binds res/layout/moment_message_btn.xml.
 */
public final class MessageBtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView chatText;

    private MessageBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView chatText) {
        this.rootView = rootView;
        this.icon = icon;
        this.chatText = chatText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root for bind.
        // Attaching, when asked for, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_message_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBtnBinding bind(@NonNull View rootView) {
        int id;
        // icon is checked before chatText, so if both are absent the exception names only icon.
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.chatText;
        TextView chatText = ViewBindings.findChildViewById(rootView, id);
        if (chatText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires rootView to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new MessageBtnBinding((LinearLayout) rootView, icon, chatText);
    }
}
