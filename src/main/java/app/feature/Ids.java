/*
 * Republishes view ids from the app's R class under the names the conversation list bindings use
 * to look up their views. Each field copies one R.id value, and the private constructor keeps the
 * class a pure holder of constants.
 */
package app.feature;

import com.melnetia.jalralio.R;

/** View ids of the conversation list bindings (app.ui.binding8). */
public final class Ids {
    /**
     * The values are R.id integers, and a lookup by one returns the first view carrying that id
     * under the root searched. Different layouts can reuse a name such as titleText without
     * clashing, as long as each binding searches its own root.
     */
    public static final int avatar = R.id.avatar;
    public static final int backButton = R.id.backButton;
    public static final int backIcon = R.id.backIcon;
    public static final int badge = R.id.badge;
    public static final int barLayout = R.id.barLayout;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int chatSubtitle = R.id.chatSubtitle;
    public static final int chatTitle = R.id.chatTitle;
    public static final int closeButton = R.id.closeButton;
    public static final int closeIcon = R.id.closeIcon;
    public static final int container = R.id.container;
    public static final int countText = R.id.countText;
    public static final int emptyView = R.id.emptyView;
    public static final int gridAction = R.id.gridAction;
    public static final int gridCount = R.id.gridCount;
    public static final int gridIcon = R.id.gridIcon;
    public static final int gridSubtitle = R.id.gridSubtitle;
    public static final int gridTitle = R.id.gridTitle;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int inputText = R.id.inputText;
    public static final int labelText = R.id.labelText;
    public static final int leftContainer = R.id.leftContainer;
    public static final int leftLayout = R.id.leftLayout;
    public static final int mediaFrame = R.id.mediaFrame;
    public static final int pager = R.id.pager;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int rightContainer = R.id.rightContainer;
    public static final int subtitleText = R.id.subtitleText;
    public static final int svgaView = R.id.svgaView;
    public static final int tabFrame = R.id.tabFrame;
    public static final int tabIcon = R.id.tabIcon;
    public static final int tabInclude = R.id.tabInclude;
    public static final int tabLayout = R.id.tabLayout;
    public static final int titleText = R.id.titleText;
    public static final int viewPager = R.id.viewPager;
    public static final int btnAction = R.id.btnAction;
    public static final int flagView = R.id.flagView;
    public static final int ivAvatar = R.id.ivAvatar;
    public static final int ivAvatarNew = R.id.ivAvatarNew;
    public static final int ivFaceAuth = R.id.ivFaceAuth;
    public static final int ivIcon = R.id.ivIcon;
    public static final int ivOnline = R.id.ivOnline;
    public static final int labelImage = R.id.labelImage;
    public static final int memberRecycler = R.id.memberRecycler;
    public static final int tvAction = R.id.tvAction;
    public static final int tvContent = R.id.tvContent;
    public static final int tvCount = R.id.tvCount;
    public static final int tvName = R.id.tvName;
    public static final int tvSubtitle = R.id.tvSubtitle;
    public static final int tvTime = R.id.tvTime;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvUnread = R.id.tvUnread;
    public static final int ivNotificationTipClose = R.id.ivNotificationTipClose;
    public static final int btnNotificationTipOpen = R.id.btnNotificationTipOpen;
    public static final int frameContainer = R.id.frameContainer;
    public static final int image_view = R.id.image_view;
    public static final int text_view = R.id.text_view;
    /**
     * fragmentContainer and frameContainer both hold R.id.frameContainer, so a lookup under either
     * name finds the same view.
     */
    public static final int fragmentContainer = R.id.frameContainer;

    /**
     * Private, so no instance is ever made and the class is used only through its static fields.
     */
    private Ids() {
    }
}
