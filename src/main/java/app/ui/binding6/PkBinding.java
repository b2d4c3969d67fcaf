/*
 * Gathers the views of the idStyleQ layout into one holder of final references whose root is a
 * StateConstraintLayout. inflate builds the tree and defers to bind, which resolves twenty-three
 * children by id in a fixed sequence and either constructs the binding or throws with the resource
 * name of the first absent view. Several ids used here (iconImage, titleText, listRecycler,
 * infoText, actionText and loadingView) are the same constants StateListBinding reads, in the same
 * relative order.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.jalralio.feature.live.game.views.PrileTecMemberView;

import app.ui.StyleIds;
import app.ui.DimenIds;

/**
 * Binds the StyleIds.idStyleQ layout under a StateConstraintLayout root. It holds fourteen
 * PrileTecMemberView slots, two badges, a title, a list, three text views, a loading view and a
 * crown image. Every one of these views is required, and bind treats none of them as optional.
 */
public final class PkBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same view passed to bind, which casts it only after every lookup
   * succeeds.
   */
  public final StateConstraintLayout rootView;

  public final PrileTecMemberView member1;

  public final PrileTecMemberView member2;

  public final PrileTecMemberView member3;

  public final PrileTecMemberView member4;

  public final PrileTecMemberView member5;

  public final PrileTecMemberView member6;

  public final PrileTecMemberView member7;

  public final ImageView leftBadge;

  /**
   * Filled from DimenIds.iconImage, not a badge-named id, so a change to that id in the layout
   * affects this field and StateListBinding.emptyIcon alike.
   */
  public final ImageView rightBadge;

  public final StateTextView titleView;

  public final RecyclerView memberList;

  /**
   * scoreView1, scoreView2 and scoreView3 come from the infoText, actionText and extraText ids
   * respectively, so these field names differ from the ids a layout must declare.
   */
  public final TextView scoreView1;

  public final TextView scoreView2;

  public final TextView scoreView3;

  public final UiKitLoadingView loadingView;

  /**
   * member8 to member14 come after loadingView in both field and parameter order, so the
   * constructor takes the fourteen members in two groups of seven separated by eight other views.
   */
  public final PrileTecMemberView member8;

  public final PrileTecMemberView member9;

  public final PrileTecMemberView member10;

  public final PrileTecMemberView member11;

  public final PrileTecMemberView member12;

  public final PrileTecMemberView member13;

  public final PrileTecMemberView member14;

  public final ImageView crownImage;

  /**
   * Assigns arguments by position without checks. With fourteen PrileTecMemberView parameters,
   * swapping two still compiles, so the order must mirror bind's return call exactly.
   */
  public PkBinding(StateConstraintLayout rootView, PrileTecMemberView member1,
      PrileTecMemberView member2, PrileTecMemberView member3, PrileTecMemberView member4,
      PrileTecMemberView member5, PrileTecMemberView member6, PrileTecMemberView member7,
      ImageView leftBadge, ImageView rightBadge, StateTextView titleView, RecyclerView memberList,
      TextView scoreView1, TextView scoreView2, TextView scoreView3, UiKitLoadingView loadingView,
      PrileTecMemberView member8, PrileTecMemberView member9, PrileTecMemberView member10,
      PrileTecMemberView member11, PrileTecMemberView member12, PrileTecMemberView member13,
      PrileTecMemberView member14, ImageView crownImage) {
    this.rootView = rootView;
    this.member1 = member1;
    this.member2 = member2;
    this.member3 = member3;
    this.member4 = member4;
    this.member5 = member5;
    this.member6 = member6;
    this.member7 = member7;
    this.leftBadge = leftBadge;
    this.rightBadge = rightBadge;
    this.titleView = titleView;
    this.memberList = memberList;
    this.scoreView1 = scoreView1;
    this.scoreView2 = scoreView2;
    this.scoreView3 = scoreView3;
    this.loadingView = loadingView;
    this.member8 = member8;
    this.member9 = member9;
    this.member10 = member10;
    this.member11 = member11;
    this.member12 = member12;
    this.member13 = member13;
    this.member14 = member14;
    this.crownImage = crownImage;
  }

  @Override
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  public static PkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent but attachToParent false, so layout parameters come from parent while
    // the inflated root, not parent, is returned and passed to bind. addView attaches it only when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(StyleIds.idStyleQ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PkBinding bind(View rootView) {
    int id;
    // Each step records its id before the lookup, so breaking out leaves id on the missing view.
    // For example, a layout lacking member9 passes the first sixteen checks and then reports
    // member9's id.
    missingId: {
      id = DimenIds.member1;
      PrileTecMemberView member1 = ViewBindings.findChildViewById(rootView, id);
      if (member1 == null) {
        break missingId;
      }

      id = DimenIds.member2;
      PrileTecMemberView member2 = ViewBindings.findChildViewById(rootView, id);
      if (member2 == null) {
        break missingId;
      }

      id = DimenIds.member3;
      PrileTecMemberView member3 = ViewBindings.findChildViewById(rootView, id);
      if (member3 == null) {
        break missingId;
      }

      id = DimenIds.member4;
      PrileTecMemberView member4 = ViewBindings.findChildViewById(rootView, id);
      if (member4 == null) {
        break missingId;
      }

      id = DimenIds.member5;
      PrileTecMemberView member5 = ViewBindings.findChildViewById(rootView, id);
      if (member5 == null) {
        break missingId;
      }

      id = DimenIds.member6;
      PrileTecMemberView member6 = ViewBindings.findChildViewById(rootView, id);
      if (member6 == null) {
        break missingId;
      }

      id = DimenIds.member7;
      PrileTecMemberView member7 = ViewBindings.findChildViewById(rootView, id);
      if (member7 == null) {
        break missingId;
      }

      id = DimenIds.leftBadgeImage;
      ImageView leftBadge = ViewBindings.findChildViewById(rootView, id);
      if (leftBadge == null) {
        break missingId;
      }

      // rightBadge uses the iconImage id, while leftBadge has its own leftBadgeImage id.
      id = DimenIds.iconImage;
      ImageView rightBadge = ViewBindings.findChildViewById(rootView, id);
      if (rightBadge == null) {
        break missingId;
      }

      id = DimenIds.titleText;
      StateTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = DimenIds.listRecycler;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = DimenIds.infoText;
      TextView scoreView1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreView1 == null) {
        break missingId;
      }

      id = DimenIds.actionText;
      TextView scoreView2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreView2 == null) {
        break missingId;
      }

      id = DimenIds.extraText;
      TextView scoreView3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreView3 == null) {
        break missingId;
      }

      id = DimenIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = DimenIds.member8;
      PrileTecMemberView member8 = ViewBindings.findChildViewById(rootView, id);
      if (member8 == null) {
        break missingId;
      }

      id = DimenIds.member9;
      PrileTecMemberView member9 = ViewBindings.findChildViewById(rootView, id);
      if (member9 == null) {
        break missingId;
      }

      id = DimenIds.member10;
      PrileTecMemberView member10 = ViewBindings.findChildViewById(rootView, id);
      if (member10 == null) {
        break missingId;
      }

      id = DimenIds.member11;
      PrileTecMemberView member11 = ViewBindings.findChildViewById(rootView, id);
      if (member11 == null) {
        break missingId;
      }

      id = DimenIds.member12;
      PrileTecMemberView member12 = ViewBindings.findChildViewById(rootView, id);
      if (member12 == null) {
        break missingId;
      }

      id = DimenIds.member13;
      PrileTecMemberView member13 = ViewBindings.findChildViewById(rootView, id);
      if (member13 == null) {
        break missingId;
      }

      id = DimenIds.member14;
      PrileTecMemberView member14 = ViewBindings.findChildViewById(rootView, id);
      if (member14 == null) {
        break missingId;
      }

      // crownImage is the twenty-third and last lookup, so it is reported missing only when every
      // other view is present.
      id = DimenIds.crownImage;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      // Reached only when all twenty-three views are found. The cast to StateConstraintLayout
      // comes last, so a root of another type surfaces as ClassCastException, not as the
      // missing-view message.
      return new PkBinding((StateConstraintLayout) rootView, member1, member2, member3,
          member4, member5, member6, member7, leftBadge, rightBadge, titleView, memberList,
          scoreView1, scoreView2, scoreView3, loadingView, member8, member9, member10, member11,
          member12, member13, member14, crownImage);
    }
    // Converts the recorded id to its resource name for the message; getResourceName itself throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
