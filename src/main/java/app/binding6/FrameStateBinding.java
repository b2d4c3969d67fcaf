/*
 * Gives typed access to the root FrameLayout of the frame_state layout and four of its children: a
 * StateTextView, two ImageViews and a TextView. inflate builds the layout and passes it to bind,
 * which looks the children up by id in order and throws a NullPointerException naming the first id
 * that is not found.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import liveroom.CoreIds;
import liveroom.CoreLayouts;

public final class FrameStateBinding implements ViewBinding {
    public final FrameLayout root;
    public final StateTextView codeView;
    public final ImageView closeBtn;
    public final ImageView codeImgView;
    public final TextView titleTv;

    public FrameStateBinding(FrameLayout root, StateTextView codeView, ImageView closeBtn, ImageView codeImgView, TextView titleTv) {
        this.root = root;
        this.codeView = codeView;
        this.closeBtn = closeBtn;
        this.codeImgView = codeImgView;
        this.titleTv = titleTv;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * id is updated before every lookup, so when one fails the throw below reports exactly that
     * id. If code_view is present but close_btn is not, the message names close_btn and the later
     * ids are never searched.
     */
    public static FrameStateBinding bind(View rootView) {
        int id = CoreIds.code_view;
        StateTextView codeView = (StateTextView) ViewBindings.findChildViewById(rootView, id);
        if (codeView != null) {
            id = CoreIds.close_btn;
            ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn != null) {
                id = CoreIds.code_img_view;
                ImageView codeImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (codeImgView != null) {
                    id = CoreIds.title_tv;
                    TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleTv != null) {
                        // rootView is cast to FrameLayout only here, after all four children have
                        // been found.
                        return new FrameStateBinding((FrameLayout) rootView, codeView, closeBtn, codeImgView, titleTv);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes parent to inflate without attaching, so the root gets its layout params from it;
     * adding is done separately and only when attachToParent is true.
     */
    public static FrameStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(CoreLayouts.frame_state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
