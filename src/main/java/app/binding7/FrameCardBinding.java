/*
 * Binds the frame_card layout: a FrameLayout root with two text views, a
 * UiKitFloatConstraintLayout, an image view and a compat text view. bind looks them up with the
 * same app.family ids that DrawerScreenBinding uses for chatTv, chatTv2, floatConstraint,
 * tvWelcomeLeft and tvWelcomeRight, but stores them under other field names here. The root is kept
 * twice, as rootView and msgItemRoot, and a missing child is reported by id in a
 * NullPointerException.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitFloatConstraintLayout;

import app.family.Ids;
import app.res.primary.LayoutIds;

public final class FrameCardBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView contentTv;
    public final TextView contentTv2;
    public final UiKitFloatConstraintLayout floatConstraint;
    /**
     * bind fills this with the root itself, so it is the same object as rootView rather than a
     * separate child.
     */
    public final FrameLayout msgItemRoot;
    public final ImageView msgItemRootIcon;
    public final AppCompatTextView txtTips;

    public FrameCardBinding(FrameLayout rootView, TextView contentTv, TextView contentTv2, UiKitFloatConstraintLayout floatConstraint, FrameLayout msgItemRoot, ImageView msgItemRootIcon, AppCompatTextView txtTips) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.contentTv2 = contentTv2;
        this.floatConstraint = floatConstraint;
        this.msgItemRoot = msgItemRoot;
        this.msgItemRootIcon = msgItemRootIcon;
        this.txtTips = txtTips;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * id is set before each search, so the throw names the first id that found nothing. If chat_tv
     * exists and chat_tv2 does not, the message names chat_tv2.
     */
    public static FrameCardBinding bind(View rootView) {
        int id = Ids.chat_tv;
        TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentTv != null) {
            id = Ids.chat_tv2;
            TextView contentTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv2 != null) {
                id = Ids.float_constraint;
                UiKitFloatConstraintLayout floatConstraint = (UiKitFloatConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (floatConstraint != null) {
                    // The root is cast here, after three lookups, without touching id; a root that
                    // is not a FrameLayout throws ClassCastException before tv_welcome_left is
                    // checked.
                    FrameLayout msgItemRoot = (FrameLayout) rootView;
                    id = Ids.tv_welcome_left;
                    ImageView msgItemRootIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (msgItemRootIcon != null) {
                        id = Ids.tv_welcome_right;
                        // The tv_welcome_right view must be an AppCompatTextView to pass this
                        // cast; it is stored as txtTips.
                        AppCompatTextView txtTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTips != null) {
                            return new FrameCardBinding(msgItemRoot, contentTv, contentTv2, floatConstraint, msgItemRoot, msgItemRootIcon, txtTips);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FrameCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.frame_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
