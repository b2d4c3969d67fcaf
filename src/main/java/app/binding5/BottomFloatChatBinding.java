/*
 * Binds a layout with a ConstraintLayout root to typed references for its chat message view, chat
 * list, divider and bottom bar. Callers either inflate the layout through inflate, which then
 * calls bind, or pass an already inflated root straight to bind. bind looks up each child by ID in
 * a fixed order and stops at the first missing one, so a binding exists only when all four
 * children are found. The root is stored twice, as rootView and as layoutExtra.
 */
package app.binding5;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.DialogViewIds;
import app.res.primary.LayoutIds;

import com.obrovan.core.liveroom.ui.chat.ui.view.BottomFloatChatMsgView;
import com.jalralio.feature.foundation.view.CustomRecyclerView;

public final class BottomFloatChatBinding implements ViewBinding {

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final BottomFloatChatMsgView chatMsgView;

    @NonNull
    public final View divider;

    /**
     * Holds the same object as rootView, because bind passes the root for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout layoutExtra;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    public BottomFloatChatBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BottomFloatChatMsgView bottomFloatChatMsgView, @NonNull CustomRecyclerView customRecyclerView, @NonNull View view, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.chatMsgView = bottomFloatChatMsgView;
        this.recyclerView = customRecyclerView;
        this.divider = view;
        this.bottomBar = linearLayout;
        this.layoutExtra = constraintLayout2;
    }

    @NonNull
    public static BottomFloatChatBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so the exception after the nested
        // checks names the first child that was not found. For example, a missing recycler view
        // gives the resource name of DialogViewIds.chatRecyclerView.
        int i = DialogViewIds.chatMsgView;
        BottomFloatChatMsgView bottomFloatChatMsgView = (BottomFloatChatMsgView) ViewBindings.findChildViewById(view, i);
        if (bottomFloatChatMsgView != null) {
            i = DialogViewIds.chatRecyclerView;
            CustomRecyclerView customRecyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(view, i);
            if (customRecyclerView != null) {
                i = DialogViewIds.chatDivider;
                View dividerView = ViewBindings.findChildViewById(view, i);
                if (dividerView != null) {
                    i = DialogViewIds.chatBottomBar;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        // This cast needs the root itself to be a ConstraintLayout. Any other root
                        // type throws ClassCastException here, after all children were found.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        return new BottomFloatChatBinding(constraintLayout, bottomFloatChatMsgView, customRecyclerView, dividerView, linearLayout, constraintLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BottomFloatChatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters. The view
        // is then added by hand only when z is true.
        View inflate = layoutInflater.inflate(LayoutIds.b, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
