/*
 * Wraps the confirm dialog's layout and exposes its content text and its OK and cancel views as
 * fields. Both inflate overloads end in bind, which finds the three child views by ID and stops at
 * the first one that is absent. A binding that bind returns therefore has all three fields set.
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
 * Binds res/layout/moment_post_confirm.xml (PostConfirmDialog: the question, OK and cancel).
 */
public final class PostConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvCancel;

    private PostConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvOk,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a standalone root with no parent, so the root's layout_ attributes give no layout
        // params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moment_post_confirm, parent, false);
        // attachToParent needs a non-null parent. The root is added by hand here because the
        // inflate call above never attaches it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostConfirmBinding bind(@NonNull View rootView) {
        // id always holds the ID last looked for, so when a lookup fails the message names that
        // view. For example, if the content and OK views are found but cancel is missing, id is
        // post_confirm_cancel at the throw.
        int id = R.id.post_confirm_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent != null) {
            id = R.id.post_confirm_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk != null) {
                id = R.id.post_confirm_cancel;
                TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
                if (tvCancel != null) {
                    return new PostConfirmBinding((LinearLayout) rootView, tvContent, tvOk, tvCancel);
                }
            }
        }
        // getResourceName turns the int ID into its readable package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
