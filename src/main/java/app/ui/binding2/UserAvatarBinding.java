/*
 * Declares final fields for fifteen views of the item_message_follow_list layout, including an
 * avatar, a status image, name, time, count and subtitle texts, and header, body and footer
 * layouts. UserAvatarBindingImpl fills them. The factories cast the result of inflateInternal, so
 * the layout has to resolve to a UserAvatarBinding subclass or the cast throws.
 */
package app.ui.binding2;

import app.res.primary.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

@SuppressWarnings("all")
public abstract class UserAvatarBinding extends ViewDataBinding {

  public final LinearLayout headerLayout;

  public final LinearLayout bodyLayout;

  public final LinearLayout footerLayout;

  public final UikitAvatarView avatarView;

  public final ImageView statusImage;

  public final FrameLayout avatarFrame;

  public final LinearLayout infoLayout;

  public final ConstraintLayout nameLayout;

  public final ConstraintLayout contentLayout;

  public final Space topSpace;

  public final Space bottomSpace;

  public final TextView nameText;

  public final TextView timeText;

  public final TextView countText;

  public final TextView subtitleText;

  /**
   * Assigns fields in argument order, which differs from the slot order UserAvatarBindingImpl
   * uses, e.g. headerLayout is the first argument but slot 14.
   */
  public UserAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout,
      UikitAvatarView avatarView, ImageView statusImage, FrameLayout avatarFrame,
      LinearLayout infoLayout, ConstraintLayout nameLayout, ConstraintLayout contentLayout,
      Space topSpace, Space bottomSpace, TextView nameText, TextView timeText, TextView countText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.avatarView = avatarView;
    this.statusImage = statusImage;
    this.avatarFrame = avatarFrame;
    this.infoLayout = infoLayout;
    this.nameLayout = nameLayout;
    this.contentLayout = contentLayout;
    this.topSpace = topSpace;
    this.bottomSpace = bottomSpace;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.subtitleText = subtitleText;
  }

  /**
   * Unlike MessageListBinding's factory, this one takes a parent and attachToRoot, so the row gets
   * the parent's layout params and is attached at once when attachToRoot is true.
   */
  @Deprecated
  public static UserAvatarBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (UserAvatarBinding)inflateInternal(inflater, LayoutIds.item_message_follow_list, root, attachToRoot, component);
  }

  /**
   * Passes DataBindingUtil's default component and forwards the other arguments unchanged.
   */
  public static UserAvatarBinding inflateDefault(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
