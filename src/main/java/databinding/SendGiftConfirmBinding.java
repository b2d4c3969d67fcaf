/*
 * Binds the gift-send confirmation: cancel and OK texts, a check image and the message text.
 * inflate produces the root, and bind resolves the four children in a fixed order: cancel, OK,
 * check, content. bind throws at the first one absent, naming its resource. The constructor is
 * private and only bind calls it, so every public field of a returned binding is non-null.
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
 * Binds res/layout/send_gift_confirm.xml.
 */
public final class SendGiftConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvContent;

    private SendGiftConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull ImageView ivCheck, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.ivCheck = ivCheck;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendGiftConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendGiftConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent without attaching still lets it build layout params for
        // the root from its width and height attributes. It also keeps the returned view the root
        // itself.
        View root = inflater.inflate(R.layout.send_gift_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendGiftConfirmBinding bind(@NonNull View rootView) {
        // One shared id slot, overwritten just before each lookup. Example: if tvCancel and tvOk
        // are found but ivCheck is not, the message names the ivCheck ID and tvContent is never
        // searched.
        int id;
        id = R.id.tvCancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvOk;
        TextView tvOk = ViewBindings.findChildViewById(rootView, id);
        if (tvOk == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ivCheck;
        // The generic lookup's result is cast to ImageView on assignment, so a view of another
        // class under this ID throws ClassCastException rather than NullPointerException.
        ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
        if (ivCheck == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast assumes the layout root is a LinearLayout, matching the type getRoot returns.
        return new SendGiftConfirmBinding((LinearLayout) rootView, tvCancel, tvOk, ivCheck, tvContent);
    }
}
