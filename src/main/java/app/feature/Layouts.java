/*
 * Maps the names the conversation bindings use to the app's layout resources, so inflating
 * Layouts.chat_list, for example, inflates R.layout.fragment_conversation. The names do not follow
 * the resource names; pager, for one, points at the banner fragment layout.
 */
package app.feature;

import com.melnetia.jalralio.R;

/** Layouts of the conversation list bindings (app.ui.binding8), under the names the bindings use. */
public final class Layouts {
    public static final int chat_list = R.layout.fragment_conversation;
    public static final int tab_pager = R.layout.fragment_tab_conversation;
    public static final int pager = R.layout.fragment_banner;
    public static final int grid = R.layout.fragment_message_notify_open;
    public static final int list_item = R.layout.item_conversation_system;
    public static final int header_info = R.layout.item_conversation_recent_visitor;
    public static final int media_card = R.layout.item_conversation_say_hi;
    public static final int conversation_item = R.layout.item_conversation_normal;
    public static final int notification_item = R.layout.item_conversation_notification;
    public static final int item_activity = R.layout.item_conversation_activity_notice;
    public static final int item_family_square = R.layout.item_conversation_family_square;
    public static final int item_follows = R.layout.item_conversation_follows_fans;
    public static final int item_entry = R.layout.item_conversation_default;
    public static final int item_footprint = R.layout.item_conversaion_friend_footprint;
    public static final int banner = R.layout.item_banner;
    public static final int frame = R.layout.fragment_friends_conversation;

    /**
     * Private, so the class serves only its constants and is never instantiated.
     */
    private Layouts() {
    }
}
