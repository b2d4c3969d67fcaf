/*
 * Binds the member_search layout. bind resolves twelve child views by resource ID below a
 * ConstraintLayout root, including an avatar, say-hi and message button views, an age label, a
 * RecyclerView and a follow text view, and passes them with the root to the constructor. inflate
 * inflates LayoutIds.member_search, uses the parent only for layout params, attaches it on request
 * and then calls bind. The constructor itself stores its arguments without checking them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.jalralio.member.profile.ui.search.view.MemberSearchMessageBtn;
import com.jalralio.member.profile.ui.search.view.MemberSearchSayHiBtn;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * Member Search Binding.
 */
public final class MemberSearchBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it was given to ConstraintLayout instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Child ConstraintLayout found under content_root; it is a different view from root, which is
   * the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Avatar view found under member_avatar.
   */
  @NonNull
  public final UikitAvatarView avatar;

  @NonNull
  public final MemberSearchSayHiBtn sayHiButton;

  @NonNull
  public final MemberSearchMessageBtn messageButton;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Space spacer;

  /**
   * Found under btn_follow and typed as TextView, not Button.
   */
  @NonNull
  public final TextView btnFollow;

  public MemberSearchBinding(@NonNull ConstraintLayout root, @NonNull View emptyView,
      @NonNull TextView nameText, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout contentRoot, @NonNull UikitAvatarView avatar,
      @NonNull MemberSearchSayHiBtn sayHiButton, @NonNull MemberSearchMessageBtn messageButton,
      @NonNull TextView ageText, @NonNull RecyclerView recyclerView, @NonNull TextView countText,
      @NonNull Space spacer, @NonNull TextView btnFollow) {
    // No checks here; a caller constructing directly must supply all thirteen views itself.
    this.root = root;
    this.emptyView = emptyView;
    this.nameText = nameText;
    this.frameContainer = frameContainer;
    this.contentRoot = contentRoot;
    this.avatar = avatar;
    this.sayHiButton = sayHiButton;
    this.messageButton = messageButton;
    this.ageText = ageText;
    this.recyclerView = recyclerView;
    this.countText = countText;
    this.spacer = spacer;
    this.btnFollow = btnFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view originally passed to bind.
    return root;
  }

  /**
   * Twelve children are required and are checked in field order. The first one missing throws
   * NullPointerException naming its resource. A view with no children fails at the first lookup.
   */
  @SuppressWarnings("PointlessNullableCheck")
  @NonNull
  public static MemberSearchBinding bind(@NonNull View view) {
    // emptyView is checked first, so a layout missing every child reports empty_view.
    View emptyView = ViewBindings.findChildViewById(view, ViewIds.empty_view);
    if (emptyView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.empty_view)));
    }

    TextView nameText = ViewBindings.findChildViewById(view, ViewIds.name_text);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.name_text)));
    }

    FrameLayout frameContainer = ViewBindings.findChildViewById(view, ViewIds.frame_container);
    if (frameContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.frame_container)));
    }

    ConstraintLayout contentRoot = ViewBindings.findChildViewById(view, ViewIds.content_root);
    if (contentRoot == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.content_root)));
    }

    // The lookup returns whatever type the local declares. A view of another class under
    // member_avatar fails with ClassCastException here rather than with the NullPointerException
    // below.
    UikitAvatarView avatar = ViewBindings.findChildViewById(view, ViewIds.member_avatar);
    if (avatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.member_avatar)));
    }

    MemberSearchSayHiBtn sayHiButton = ViewBindings.findChildViewById(view, ViewIds.say_hi_button);
    if (sayHiButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.say_hi_button)));
    }

    MemberSearchMessageBtn messageButton = ViewBindings.findChildViewById(view, ViewIds.message_button);
    if (messageButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.message_button)));
    }

    TextView ageText = ViewBindings.findChildViewById(view, ViewIds.member_age_text);
    if (ageText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.member_age_text)));
    }

    // bind only locates the RecyclerView; nothing here sets an adapter or layout manager on it.
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, ViewIds.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.recycler_view)));
    }

    TextView countText = ViewBindings.findChildViewById(view, ViewIds.count_text);
    if (countText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.count_text)));
    }

    Space spacer = ViewBindings.findChildViewById(view, ViewIds.spacer);
    if (spacer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.spacer)));
    }

    TextView btnFollow = ViewBindings.findChildViewById(view, ViewIds.btn_follow);
    if (btnFollow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.btn_follow)));
    }

    // The root cast runs after all twelve lookups, so a wrong root type surfaces only once every
    // child exists.
    return new MemberSearchBinding((ConstraintLayout) view, emptyView, nameText, frameContainer,
        contentRoot, avatar, sayHiButton, messageButton, ageText, recyclerView, countText, spacer,
        btnFollow);
  }

  @NonNull
  public static MemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params derived from the parent,
    // while attachment stays under the attachToParent flag.
    View root = inflater.inflate(LayoutIds.member_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added by addView stays attached to parent.
    return bind(root);
  }
}
