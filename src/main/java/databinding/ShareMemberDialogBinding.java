/*
 * Binds the share confirmation dialog: close icon, head image, name, description and send action.
 * inflate creates the dialog's root and passes it to bind. bind looks up the five children in
 * order and throws NullPointerException naming the first ID it cannot find. The private
 * constructor runs only when all five are present, so no public field is null.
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
 * Binds res/layout/dialog_share_member.xml (the share confirmation).
 */
public final class ShareMemberDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Declared as a plain ImageView, so any ImageView subclass placed under siv_head in the layout
     * passes the cast.
     */
    @NonNull
    public final ImageView sivHead;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDesc;

    /**
     * The send action is typed TextView; a Button in the layout also binds, since Button extends
     * TextView.
     */
    @NonNull
    public final TextView btnSend;

    private ShareMemberDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView sivHead, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull TextView btnSend) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.sivHead = sivHead;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareMemberDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the dialog root rather than parent; it is attached
        // only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_share_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareMemberDialogBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. Example: with iv_close and siv_head present but tv_name
        // absent, the message names tv_name, and tv_desc and btn_send are not searched.
        int id;
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.siv_head;
        ImageView sivHead = ViewBindings.findChildViewById(rootView, id);
        if (sivHead == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_desc;
        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btn_send;
        TextView btnSend = ViewBindings.findChildViewById(rootView, id);
        if (btnSend == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when every lookup succeeded; the root must be a LinearLayout for the cast.
        return new ShareMemberDialogBinding((LinearLayout) rootView, ivClose, sivHead, tvName, tvDesc, btnSend);
    }
}
