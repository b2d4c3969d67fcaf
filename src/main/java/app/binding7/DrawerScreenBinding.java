/*
 * Binds the drawer_screen layout, whose root is a DrawerLayout, to twenty-eight final fields
 * covering its menus, chat lists, fragment containers, refresh area and footer texts. bind
 * performs twenty-six id lookups in a fixed order, casts the root once in the middle of that
 * chain, and calls the constructor only when every lookup found a view. The root ends up in two
 * fields, rootView and drawerRoot, which bind fills with the same object. The first id that finds
 * nothing is named in a NullPointerException. inflate is a thin wrapper that creates the view,
 * optionally attaches it and then binds it.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitFloatConstraintLayout;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

import app.family.Ids;
import app.res.primary.LayoutIds;

public final class DrawerScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same DrawerLayout here and to drawerRoot, so the two
     * fields refer to one view unless the constructor is called directly with different arguments.
     */
    public final DrawerLayout rootView;
    public final AppCompatTextView authlibDrawerPage;
    /**
     * Cast to LinearLayout during bind; a bottom_menu view of another class fails there with
     * ClassCastException.
     */
    public final LinearLayout bottomMenu;
    /**
     * One of three FragmentContainerView fields. bind only finds and casts these containers; it
     * does not add fragments to them.
     */
    public final FragmentContainerView callActivityTop;
    public final TextView chatTv;
    public final TextView chatTv2;
    /**
     * Not found by id: bind takes it by casting the root view, so it is the whole drawer rather
     * than a child of it.
     */
    public final DrawerLayout drawerRoot;
    public final UiKitFloatConstraintLayout floatConstraint;
    public final ImageView livingBtn;
    public final ImageView logo;
    public final ImageView msgBtn;
    public final ImageView myImg;
    public final FrameLayout rootContainer;
    /**
     * rv_chat and sr_msg_list are both cast to RecyclerView; bind does not set adapters or layout
     * managers on either.
     */
    public final RecyclerView rvChat;
    public final FrameLayout rvChatContainer;
    public final FragmentContainerView workFragment;
    public final FrameLayout workFra;
    /**
     * Typed as plain View, so the view under the space id can be a widget of any class.
     */
    public final View space;
    /**
     * Holds a UiKitRefreshLayout from the uikit package; bind requires it to be present but sets
     * nothing on it.
     */
    public final UiKitRefreshLayout refreshTips;
    /**
     * Both sr_container and tx are found by id and cast to ConstraintLayout, unlike the root,
     * which is a DrawerLayout.
     */
    public final ConstraintLayout srContainer;
    public final RecyclerView srMsgList;
    public final FragmentContainerView statusFragment;
    public final FrameLayout statusFra;
    public final ImageView tvWelcomeLeft;
    public final AppCompatTextView tvWelcomeRight;
    public final ConstraintLayout tx;
    /**
     * Filled from the constructor's txtRetry parameter, which bind looks up under the txt_retry
     * id, so this field holds the view with that id.
     */
    public final AppCompatTextView footerText;
    /**
     * Filled from the txtTips parameter, the view bind finds under txt_tips.
     */
    public final TextView footerLabel;

    /**
     * Takes twenty-eight views in field order. The last two parameters are named after their ids
     * rather than after the fields they fill. Arguments are stored without null checks.
     */
    public DrawerScreenBinding(DrawerLayout rootView, AppCompatTextView authlibDrawerPage, LinearLayout bottomMenu, FragmentContainerView callActivityTop, TextView chatTv, TextView chatTv2, DrawerLayout drawerRoot, UiKitFloatConstraintLayout floatConstraint, ImageView livingBtn, ImageView logo, ImageView msgBtn, ImageView myImg, FrameLayout rootContainer, RecyclerView rvChat, FrameLayout rvChatContainer, FragmentContainerView workFragment, FrameLayout workFra, View space, UiKitRefreshLayout refreshTips, ConstraintLayout srContainer, RecyclerView srMsgList, FragmentContainerView statusFragment, FrameLayout statusFra, ImageView tvWelcomeLeft, AppCompatTextView tvWelcomeRight, ConstraintLayout tx, AppCompatTextView txtRetry, TextView txtTips) {
        this.rootView = rootView;
        this.authlibDrawerPage = authlibDrawerPage;
        this.bottomMenu = bottomMenu;
        this.callActivityTop = callActivityTop;
        this.chatTv = chatTv;
        this.chatTv2 = chatTv2;
        this.drawerRoot = drawerRoot;
        this.floatConstraint = floatConstraint;
        this.livingBtn = livingBtn;
        this.logo = logo;
        this.msgBtn = msgBtn;
        this.myImg = myImg;
        this.rootContainer = rootContainer;
        this.rvChat = rvChat;
        this.rvChatContainer = rvChatContainer;
        this.workFragment = workFragment;
        this.workFra = workFra;
        this.space = space;
        this.refreshTips = refreshTips;
        this.srContainer = srContainer;
        this.srMsgList = srMsgList;
        this.statusFragment = statusFragment;
        this.statusFra = statusFra;
        this.tvWelcomeLeft = tvWelcomeLeft;
        this.tvWelcomeRight = tvWelcomeRight;
        this.tx = tx;
        this.footerText = txtRetry;
        this.footerLabel = txtTips;
    }

    @Override
    public DrawerLayout getRoot() {
        // Returns rootView, which bind sets to the same view it was given.
        return this.rootView;
    }

    /**
     * Every lookup sets id first and then searches, so the value left in id when the nesting falls
     * through is the id of the first view that was not found. For example, if the first five ids
     * resolve but float_constraint does not, id holds Ids.float_constraint and the message names
     * only it, even when views further down are missing too.
     */
    public static DrawerScreenBinding bind(View rootView) {
        int id = Ids.authlib_drawer_page;
        AppCompatTextView authlibDrawerPage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        // The checks are nested, so a null at any depth skips all later lookups and drops to the
        // throw at the end of the method.
        if (authlibDrawerPage != null) {
            id = Ids.bottom_menu;
            LinearLayout bottomMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu != null) {
                id = Ids.call_activity_top;
                FragmentContainerView callActivityTop = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                if (callActivityTop != null) {
                    id = Ids.chat_tv;
                    TextView chatTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (chatTv != null) {
                        id = Ids.chat_tv2;
                        TextView chatTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (chatTv2 != null) {
                            // The root is cast here, between the chat_tv2 and float_constraint
                            // lookups, and id is not changed for it. A root that is not a
                            // DrawerLayout therefore throws ClassCastException after five
                            // successful lookups, before any later missing id can be reported.
                            DrawerLayout drawerRoot = (DrawerLayout) rootView;
                            id = Ids.float_constraint;
                            // UiKitFloatConstraintLayout comes from the uikit package; the cast
                            // fails with ClassCastException if the float_constraint view is of
                            // another class.
                            UiKitFloatConstraintLayout floatConstraint = (UiKitFloatConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (floatConstraint != null) {
                                id = Ids.living_btn;
                                ImageView livingBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (livingBtn != null) {
                                    id = Ids.logo;
                                    ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (logo != null) {
                                        id = Ids.msg_btn;
                                        ImageView msgBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (msgBtn != null) {
                                            id = Ids.my_img;
                                            ImageView myImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (myImg != null) {
                                                id = Ids.root_container;
                                                FrameLayout rootContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (rootContainer != null) {
                                                    id = Ids.rv_chat;
                                                    RecyclerView rvChat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                    if (rvChat != null) {
                                                        id = Ids.rv_chat_container;
                                                        FrameLayout rvChatContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (rvChatContainer != null) {
                                                            id = Ids.work_fragment;
                                                            // work_fragment and work_fra are two separate ids,
                                                            // one cast to FragmentContainerView and one to
                                                            // FrameLayout, and both must exist. The same pairing
                                                            // repeats for status_fragment and status_fra.
                                                            FragmentContainerView workFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                                            if (workFragment != null) {
                                                                id = Ids.work_fra;
                                                                FrameLayout workFra = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (workFra != null) {
                                                                    id = Ids.space;
                                                                    // No cast is applied here, so this step can fail
                                                                    // only when the id is absent.
                                                                    View space = ViewBindings.findChildViewById(rootView, id);
                                                                    if (space != null) {
                                                                        id = Ids.refresh_tips;
                                                                        UiKitRefreshLayout refreshTips = (UiKitRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (refreshTips != null) {
                                                                            id = Ids.sr_container;
                                                                            ConstraintLayout srContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (srContainer != null) {
                                                                                id = Ids.sr_msg_list;
                                                                                RecyclerView srMsgList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (srMsgList != null) {
                                                                                    id = Ids.status_fragment;
                                                                                    FragmentContainerView statusFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (statusFragment != null) {
                                                                                        id = Ids.status_fra;
                                                                                        FrameLayout statusFra = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (statusFra != null) {
                                                                                            id = Ids.tv_welcome_left;
                                                                                            // tv_welcome_left is cast to ImageView, while
                                                                                            // tv_welcome_right below is cast to
                                                                                            // AppCompatTextView; each id must carry the matching
                                                                                            // view class.
                                                                                            ImageView tvWelcomeLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvWelcomeLeft != null) {
                                                                                                id = Ids.tv_welcome_right;
                                                                                                AppCompatTextView tvWelcomeRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvWelcomeRight != null) {
                                                                                                    id = Ids.tx;
                                                                                                    ConstraintLayout tx = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tx != null) {
                                                                                                        id = Ids.txt_retry;
                                                                                                        AppCompatTextView txtRetry = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (txtRetry != null) {
                                                                                                            id = Ids.txt_tips;
                                                                                                            TextView txtTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (txtTips != null) {
                                                                                                                // drawerRoot is passed twice, as the root and as the
                                                                                                                // drawerRoot field. txtRetry and txtTips go in as
                                                                                                                // the last two arguments, which the constructor
                                                                                                                // stores as footerText and footerLabel.
                                                                                                                return new DrawerScreenBinding(drawerRoot, authlibDrawerPage, bottomMenu, callActivityTop, chatTv, chatTv2, drawerRoot, floatConstraint, livingBtn, logo, msgBtn, myImg, rootContainer, rvChat, rvChatContainer, workFragment, workFra, space, refreshTips, srContainer, srMsgList, statusFragment, statusFra, tvWelcomeLeft, tvWelcomeRight, tx, txtRetry, txtTips);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName converts the id kept from that step
        // into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without attaching, so parent only shapes the root's layout params, then adds the
     * view when attachToParent is true. Because bind comes after addView, a failing bind leaves
     * the view in parent.
     */
    public static DrawerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.drawer_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
