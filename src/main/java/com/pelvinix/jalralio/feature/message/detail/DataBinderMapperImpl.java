/*
 * Builds data-binding objects for 34 message-screen layouts. getDataBinder converts a LayoutIds
 * resource id into a local index from 1 to 34 through INTERNAL_LAYOUT_ID_LOOKUP, requires the root
 * view's tag to be the exact string for that layout, and constructs the matching binding class. An
 * id outside the table returns null, and a wrong tag throws. Most binding classes here are named
 * independently of their layouts; activity_message, for example, builds a FrameMessageBinding, so
 * the tag string in each case is what ties it to a layout. The View[] overload never builds a
 * binding, getLayoutId and convertBrIdToString answer 0 and null, and collectDependencies lists
 * thirteen other mappers.
 */
package com.pelvinix.jalralio.feature.message.detail;

import app.res.primary.LayoutIds;

import app.databinding.TextBindingImpl;
import app.databinding.ChatInputBindingImpl;
import app.databinding.CommonItemBindingImpl;
import app.databinding.CommonItemWithImageBindingImpl;
import app.databinding.MessageSimpleBindingImpl;
import app.databinding.ItemMessageMedalBindingImpl;
import app.databinding.MessageAudioBindingImpl;
import app.databinding.MessageTextBindingImpl;
import app.databinding.MessageCardBindingImpl;
import app.databinding.MessageTimeBindingImpl;
import app.databinding.MessageSimpleBindingImpl2;
import app.databinding.MessageDetailBindingImpl;
import app.databinding.MessageBarBindingImpl;
import app.databinding.MessageHeaderBindingImpl;
import app.databinding.MessageEmojiBinding;
import app.databinding.MessageBubbleBinding;
import app.databinding.MessageCardExtBinding;
import app.databinding.UserProfileBinding2;
import app.databinding.MessageDetailBinding2;
import app.databinding.MessageTipBinding;
import app.databinding.MessageInputBindingImpl;
import app.databinding.ChatMessageBindingImpl;
import app.databinding.ChatFooterBindingImpl;
import app.databinding.MessageDetailBinding3;
import app.databinding.ItemInfoBinding;
import app.databinding.ChatInputBinding2;
import app.databinding.GiftPlayerBinding;
import app.databinding.ListPageBindingImpl;
import app.databinding.StickerGridBindingImpl;
import app.databinding.ToggleSettingBindingImpl;
import app.databinding.ImageTextItemBinding;
import app.databinding.TitleBinding;
import app.databinding.FrameMessageBinding;
import app.databinding.MessageStatusBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; every call only reads the static table, which the static block fills
 * once when the class is initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes 1 to 34 follow the order of the puts and cases below. None is 0, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as an id this mapper
   * does not handle.
   */
  private static final int LAYOUT_ACTIVITYMESSAGE = 1;

  private static final int LAYOUT_DIALOGMESSAGEMORE = 2;

  private static final int LAYOUT_FRAGMENTMESSAGEBOTTOM = 3;

  private static final int LAYOUT_FRAGMENTMESSAGEEFFECTPLAYLAYOUT = 4;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 5;

  private static final int LAYOUT_FRAGMENTMESSAGEMAIN = 6;

  private static final int LAYOUT_FRAGMENTMESSAGETOP = 7;

  private static final int LAYOUT_ITEMINPUTEXTEND = 8;

  private static final int LAYOUT_ITEMMESSAGECOMMONTIME = 9;

  private static final int LAYOUT_ITEMMESSAGEHELLOBUBBLE = 10;

  private static final int LAYOUT_ITEMMESSAGEINVITE2FAMILY = 11;

  private static final int LAYOUT_ITEMMESSAGEINVITE2LIVEROOM = 12;

  private static final int LAYOUT_ITEMMESSAGELIGARREWARD = 13;

  private static final int LAYOUT_ITEMMESSAGEMEDAL = 14;

  private static final int LAYOUT_ITEMMESSAGETYPEAUDIO = 15;

  private static final int LAYOUT_ITEMMESSAGETYPEDEFAULT = 16;

  private static final int LAYOUT_ITEMMESSAGETYPEFRIEND = 17;

  private static final int LAYOUT_ITEMMESSAGETYPEGIFT = 18;

  private static final int LAYOUT_ITEMMESSAGETYPEGIFTLIGHTCARD = 19;

  private static final int LAYOUT_ITEMMESSAGETYPEGOLDBEANTRANSFER = 20;

  private static final int LAYOUT_ITEMMESSAGETYPEHEARTGUARDINVITE = 21;

  private static final int LAYOUT_ITEMMESSAGETYPEHEARTGUARDREMOVE = 22;

  private static final int LAYOUT_ITEMMESSAGETYPEHINT = 23;

  private static final int LAYOUT_ITEMMESSAGETYPEHOSTINVITE = 24;

  private static final int LAYOUT_ITEMMESSAGETYPEIMAGE = 25;

  private static final int LAYOUT_ITEMMESSAGETYPEMEMBERCARD = 26;

  private static final int LAYOUT_ITEMMESSAGETYPEPOSTSHARECARD = 27;

  private static final int LAYOUT_ITEMMESSAGETYPERECALL = 28;

  private static final int LAYOUT_ITEMMESSAGETYPESYSTEMTEMPLATETEXT = 29;

  private static final int LAYOUT_ITEMMESSAGETYPETEXT = 30;

  private static final int LAYOUT_ITEMMESSAGETYPEVIDEO = 31;

  private static final int LAYOUT_ITEMMESSAGETYPEWELCOMENEWMEMBERCARD = 32;

  private static final int LAYOUT_VIEWAUDIOMESSAGE = 33;

  /**
   * This is the highest index. A new layout would take 35 and needs its own put and case; the
   * table, created with capacity 34, grows to hold it.
   */
  private static final int LAYOUT_VIEWMESSAGEINPUT = 34;

  // Maps layout resource ids to this module's local binding index.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // The field initialiser runs before this block in textual order, so the table exists when it
    // is filled. Keys are LayoutIds resource ids, and if two constants had the same value, the
    // later put would overwrite the earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_MESSAGE, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_MESSAGE_MORE, LAYOUT_DIALOGMESSAGEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_MESSAGE_BOTTOM, LAYOUT_FRAGMENTMESSAGEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_MESSAGE_EFFECT_PLAY_LAYOUT, LAYOUT_FRAGMENTMESSAGEEFFECTPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_MESSAGE_LIST, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_MESSAGE_MAIN, LAYOUT_FRAGMENTMESSAGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_MESSAGE_TOP, LAYOUT_FRAGMENTMESSAGETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_INPUT_EXTEND, LAYOUT_ITEMINPUTEXTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_COMMON_TIME, LAYOUT_ITEMMESSAGECOMMONTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_HELLO_BUBBLE, LAYOUT_ITEMMESSAGEHELLOBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_INVITE_2_FAMILY, LAYOUT_ITEMMESSAGEINVITE2FAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_INVITE_2_LIVE_ROOM, LAYOUT_ITEMMESSAGEINVITE2LIVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_LIGAR_REWARD, LAYOUT_ITEMMESSAGELIGARREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_MEDAL, LAYOUT_ITEMMESSAGEMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_AUDIO, LAYOUT_ITEMMESSAGETYPEAUDIO);
    // Index 16 is the default message type. Its case builds MessageTextBindingImpl, while
    // item_message_type_text at index 30 builds ChatMessageBindingImpl, so the text-named class
    // belongs to the default layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_DEFAULT, LAYOUT_ITEMMESSAGETYPEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_FRIEND, LAYOUT_ITEMMESSAGETYPEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_GIFT, LAYOUT_ITEMMESSAGETYPEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_GIFT_LIGHT_CARD, LAYOUT_ITEMMESSAGETYPEGIFTLIGHTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_GOLD_BEAN_TRANSFER, LAYOUT_ITEMMESSAGETYPEGOLDBEANTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_HEART_GUARD_INVITE, LAYOUT_ITEMMESSAGETYPEHEARTGUARDINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_HEART_GUARD_REMOVE, LAYOUT_ITEMMESSAGETYPEHEARTGUARDREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_HINT, LAYOUT_ITEMMESSAGETYPEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_HOST_INVITE, LAYOUT_ITEMMESSAGETYPEHOSTINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_IMAGE, LAYOUT_ITEMMESSAGETYPEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_MEMBER_CARD, LAYOUT_ITEMMESSAGETYPEMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_POST_SHARE_CARD, LAYOUT_ITEMMESSAGETYPEPOSTSHARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_RECALL, LAYOUT_ITEMMESSAGETYPERECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_SYSTEM_TEMPLATE_TEXT, LAYOUT_ITEMMESSAGETYPESYSTEMTEMPLATETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_TEXT, LAYOUT_ITEMMESSAGETYPETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_VIDEO, LAYOUT_ITEMMESSAGETYPEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_MESSAGE_TYPE_WELCOME_NEW_MEMBER_CARD, LAYOUT_ITEMMESSAGETYPEWELCOMENEWMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.VIEW_AUDIO_MESSAGE, LAYOUT_VIEWAUDIOMESSAGE);
    // Index 34 ends the table. This layout builds ChatInputBindingImpl, whereas
    // fragment_message_bottom at index 3 builds the similarly named ChatInputBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.VIEW_MESSAGE_INPUT, LAYOUT_VIEWMESSAGEINPUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds.ITEM_MESSAGE_TYPE_AUDIO gives 15, the view must be tagged
    // layout/item_message_type_audio_0, and a MessageAudioBindingImpl is returned. An id absent
    // from the table gives 0, skips the tag checks and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is caught before the switch, so it raises this RuntimeException instead of
      // the invalid-tag message of a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Indexes 1 to 34 each have a case, so a new put added without a
      // matching case would silently return null; keep the table and the cases in step.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMESSAGE: {
          // Tags are compared by equals on the literal, so only a String with exactly this text
          // passes. A tag that belongs to another layout of this mapper, such as
          // layout/dialog_message_more_0, still throws here.
          if ("layout/activity_message_0".equals(tag)) {
            return new FrameMessageBinding(component, view);
          }
          // Every case ends in a return or a throw, so no case falls through into the next.
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEMORE: {
          if ("layout/dialog_message_more_0".equals(tag)) {
            return new MessageStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEBOTTOM: {
          if ("layout/fragment_message_bottom_0".equals(tag)) {
            // fragment_message_bottom, index 3, builds ChatInputBinding2. The effect-play, list,
            // main and top fragments that follow build GiftPlayerBinding, ListPageBindingImpl,
            // StickerGridBindingImpl and ToggleSettingBindingImpl.
            return new ChatInputBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEEFFECTPLAYLAYOUT: {
          if ("layout/fragment_message_effect_play_layout_0".equals(tag)) {
            return new GiftPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_effect_play_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new ListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEMAIN: {
          if ("layout/fragment_message_main_0".equals(tag)) {
            return new StickerGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGETOP: {
          if ("layout/fragment_message_top_0".equals(tag)) {
            return new ToggleSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTEXTEND: {
          if ("layout/item_input_extend_0".equals(tag)) {
            // item_input_extend, index 8, is the first item_ layout, and its binding is
            // ImageTextItemBinding.
            return new ImageTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_extend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGECOMMONTIME: {
          if ("layout/item_message_common_time_0".equals(tag)) {
            // item_message_common_time, index 9, builds TitleBinding, while the gift layout at
            // index 18 builds a class named MessageTimeBindingImpl.
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_common_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEHELLOBUBBLE: {
          if ("layout/item_message_hello_bubble_0".equals(tag)) {
            // The hello bubble, index 10, builds TextBindingImpl, not one of the Message-prefixed
            // classes.
            return new TextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_hello_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEINVITE2FAMILY: {
          if ("layout/item_message_invite_2_family_0".equals(tag)) {
            return new CommonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_invite_2_family is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEINVITE2LIVEROOM: {
          if ("layout/item_message_invite_2_live_room_0".equals(tag)) {
            // Indexes 11 and 12 differ only in family versus live room. The first builds
            // CommonItemBindingImpl, and this one builds CommonItemWithImageBindingImpl.
            return new CommonItemWithImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_invite_2_live_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELIGARREWARD: {
          if ("layout/item_message_ligar_reward_0".equals(tag)) {
            // item_message_ligar_reward, index 13, builds MessageSimpleBindingImpl;
            // MessageSimpleBindingImpl2 belongs to the gift light card layout at index 19.
            return new MessageSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_ligar_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEMEDAL: {
          if ("layout/item_message_medal_0".equals(tag)) {
            // ItemMessageMedalBindingImpl is the only class in this switch named after its own
            // layout.
            return new ItemMessageMedalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEAUDIO: {
          if ("layout/item_message_type_audio_0".equals(tag)) {
            // This matches the worked example above: index 15 and tag
            // layout/item_message_type_audio_0 give MessageAudioBindingImpl. By contrast,
            // view_audio_message at index 33 builds ItemInfoBinding.
            return new MessageAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEDEFAULT: {
          if ("layout/item_message_type_default_0".equals(tag)) {
            return new MessageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEFRIEND: {
          if ("layout/item_message_type_friend_0".equals(tag)) {
            // item_message_type_friend, index 17, builds MessageCardBindingImpl, while the member
            // card at index 26 builds UserProfileBinding2.
            return new MessageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEGIFT: {
          if ("layout/item_message_type_gift_0".equals(tag)) {
            return new MessageTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEGIFTLIGHTCARD: {
          if ("layout/item_message_type_gift_light_card_0".equals(tag)) {
            return new MessageSimpleBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_gift_light_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEGOLDBEANTRANSFER: {
          if ("layout/item_message_type_gold_bean_transfer_0".equals(tag)) {
            // Three classes share the MessageDetail base name: MessageDetailBindingImpl serves
            // gold bean transfer (20), MessageDetailBinding2 serves post share card (27), and
            // MessageDetailBinding3 serves welcome new member card (32).
            return new MessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_gold_bean_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEHEARTGUARDINVITE: {
          if ("layout/item_message_type_heart_guard_invite_0".equals(tag)) {
            // Heart guard invite and remove, indexes 21 and 22, build MessageBarBindingImpl and
            // MessageHeaderBindingImpl respectively.
            return new MessageBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_heart_guard_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEHEARTGUARDREMOVE: {
          if ("layout/item_message_type_heart_guard_remove_0".equals(tag)) {
            return new MessageHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_heart_guard_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEHINT: {
          if ("layout/item_message_type_hint_0".equals(tag)) {
            // Indexes 23 to 26 build MessageEmojiBinding for hint, MessageBubbleBinding for host
            // invite, MessageCardExtBinding for image, and UserProfileBinding2 for member card.
            return new MessageEmojiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEHOSTINVITE: {
          if ("layout/item_message_type_host_invite_0".equals(tag)) {
            return new MessageBubbleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_host_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEIMAGE: {
          if ("layout/item_message_type_image_0".equals(tag)) {
            return new MessageCardExtBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEMEMBERCARD: {
          if ("layout/item_message_type_member_card_0".equals(tag)) {
            return new UserProfileBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_member_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEPOSTSHARECARD: {
          if ("layout/item_message_type_post_share_card_0".equals(tag)) {
            return new MessageDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_post_share_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPERECALL: {
          if ("layout/item_message_type_recall_0".equals(tag)) {
            // Recall, index 28, builds MessageTipBinding, and system template text, index 29,
            // builds MessageInputBindingImpl.
            return new MessageTipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_recall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPESYSTEMTEMPLATETEXT: {
          if ("layout/item_message_type_system_template_text_0".equals(tag)) {
            return new MessageInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_system_template_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPETEXT: {
          if ("layout/item_message_type_text_0".equals(tag)) {
            return new ChatMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEVIDEO: {
          if ("layout/item_message_type_video_0".equals(tag)) {
            // item_message_type_video, index 31, builds ChatFooterBindingImpl.
            return new ChatFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETYPEWELCOMENEWMEMBERCARD: {
          if ("layout/item_message_type_welcome_new_member_card_0".equals(tag)) {
            return new MessageDetailBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_type_welcome_new_member_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUDIOMESSAGE: {
          if ("layout/view_audio_message_0".equals(tag)) {
            return new ItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_audio_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMESSAGEINPUT: {
          if ("layout/view_message_input_0".equals(tag)) {
            return new ChatInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_message_input is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the id is not in the table, since every one of the 34 indexes has
    // a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the table is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // A known id whose first view has no tag throws. Otherwise this overload returns null even for
    // ids in the table, so these layouts get a binding only through the single-View getDataBinder.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of thirteen mappers, matching the capacity, is built on each call. It includes
    // the message.base mapper, which binds view_empty.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.feature.message.base.DataBinderMapperImpl());
    result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    result.add(new com.obrovan.data.message.DataBinderMapperImpl());
    result.add(new com.obrovan.data.wallet.DataBinderMapperImpl());
    result.add(new com.obrovan.gift_panel.DataBinderMapperImpl());
    result.add(new com.obrovan.gift_play.DataBinderMapperImpl());
    result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag gives 0, including the layout/..._0 strings that getDataBinder checks, so no tag
    // is resolved back to a LayoutIds value here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding id names are recorded, so every local id gives null.
    return null;
  }
}
