/*
 * Abstract data-binding base for a conversation row. It holds thirteen child views: avatar, online
 * and face-auth icons, title, flag and label images, subtitle, time, count, a member RecyclerView,
 * and an action button with its icon and text. A subclass maps these views and passes them to the
 * constructor, which only stores them. Both inflate overloads use inflateInternal with
 * Layouts.conversation_item and the default component.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.feature.Layouts;

/**
 * Base binding of res/layout/item_conversation_normal.xml; NormalConversationBindingImpl is the class the mapper builds.
 */
public abstract class ConversationItemBinding extends ViewDataBinding {
  /**
   * Avatar view from the shared uikit package.
   */
  @NonNull
  public final com.obrovan.core.uikit.view.avatar.UikitAvatarView ivAvatarNew;

  @NonNull
  public final android.widget.ImageView ivOnline;

  @NonNull
  public final android.widget.ImageView ivFaceAuth;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView flagView;

  @NonNull
  public final android.widget.ImageView labelImage;

  @NonNull
  public final android.widget.TextView tvSubtitle;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvCount;

  /**
   * RecyclerView for members inside the row; its adapter is set outside this class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView memberRecycler;

  /**
   * Action button as a StateLinearLayout; ivIcon and tvAction are its exposed icon and label.
   */
  @NonNull
  public final com.obrovan.core.uikit.view.stateview.StateLinearLayout btnAction;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvAction;

  /**
   * Argument order must match the field order the subclass uses when it casts its mapped views.
   */
  public ConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.obrovan.core.uikit.view.avatar.UikitAvatarView ivAvatarNew, android.widget.ImageView ivOnline, android.widget.ImageView ivFaceAuth, android.widget.TextView tvTitle, android.widget.ImageView flagView, android.widget.ImageView labelImage, android.widget.TextView tvSubtitle, android.widget.TextView tvTime, android.widget.TextView tvCount, androidx.recyclerview.widget.RecyclerView memberRecycler, com.obrovan.core.uikit.view.stateview.StateLinearLayout btnAction, android.widget.ImageView ivIcon, android.widget.TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatarNew = ivAvatarNew;
    this.ivOnline = ivOnline;
    this.ivFaceAuth = ivFaceAuth;
    this.tvTitle = tvTitle;
    this.flagView = flagView;
    this.labelImage = labelImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvCount = tvCount;
    this.memberRecycler = memberRecycler;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.tvAction = tvAction;
  }

  /**
   * Returns the binding built for Layouts.conversation_item with the default DataBindingComponent.
   */
  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ConversationItemBinding>inflateInternal(inflater, Layouts.conversation_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
