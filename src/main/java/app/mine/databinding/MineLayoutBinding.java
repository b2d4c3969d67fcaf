package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.jalralio.member_mine.ui.view.MineItemGamesView;

/**
 * View binding for the layout inflated from LayoutIds.layoutA. Each field is a child view, or a
 * nested binding, resolved once in bind. The fields are final, so they keep pointing at the views
 * found at bind time, even if those views are later removed from the tree.
 */
public final class MineLayoutBinding implements ViewBinding {
  /**
   * The same object that was passed to bind or inflated in inflate, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ConstraintLayout layoutGroup1;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ImageView icon13;

  @NonNull
  public final ImageView icon14;

  @NonNull
  public final ImageView icon15;

  @NonNull
  public final ImageView icon16;

  @NonNull
  public final StateConstraintLayout stateLayout1;

  @NonNull
  public final ConstraintLayout layoutGroup2;

  @NonNull
  public final ConstraintLayout layoutGroup3;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final StateConstraintLayout stateLayout2;

  @NonNull
  public final ConstraintLayout layoutGroup4;

  @NonNull
  public final StateConstraintLayout stateLayout3;

  @NonNull
  public final StateConstraintLayout stateLayout4;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout layoutGroup5;

  @NonNull
  public final ConstraintLayout layoutGroup6;

  @NonNull
  public final ConstraintLayout layoutGroup7;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout layoutGroup8;

  /**
   * A binding, not a view. Its root and children come from RecyclerPanelBinding.
   */
  @NonNull
  public final RecyclerPanelBinding includedSection;

  @NonNull
  public final StateLinearLayout stateLinearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final StateConstraintLayout stateLayout5;

  @NonNull
  public final ConstraintLayout layoutGroup9;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final ConstraintLayout layoutGroup10;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final AppCompatTextView appCompatText1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final StateTextView stateText1;

  @NonNull
  public final AppCompatTextView appCompatText2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final AppCompatTextView appCompatText3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final StateTextView stateText2;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final AppCompatTextView appCompatText4;

  @NonNull
  public final TextView text7;

  @NonNull
  public final StateTextView stateText3;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final StateTextView stateText4;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  /**
   * item1 through item10 are bindings, not views. Each wraps a separate subtree bound by
   * ProfileInfoBinding.
   */
  @NonNull
  public final ProfileInfoBinding item1;

  @NonNull
  public final ProfileInfoBinding item2;

  @NonNull
  public final ProfileInfoBinding item3;

  /**
   * A custom view held directly, unlike the ProfileInfoBinding items next to it.
   */
  @NonNull
  public final MineItemGamesView gamesItem;

  @NonNull
  public final ProfileInfoBinding item4;

  /**
   * A RecyclerImageBinding wrapping the child found under viewJ3.
   */
  @NonNull
  public final RecyclerImageBinding footerSection;

  @NonNull
  public final ProfileInfoBinding item5;

  @NonNull
  public final ProfileInfoBinding item6;

  @NonNull
  public final ProfileInfoBinding item7;

  @NonNull
  public final View separator;

  @NonNull
  public final ProfileInfoBinding item8;

  @NonNull
  public final ProfileInfoBinding item9;

  @NonNull
  public final ProfileInfoBinding item10;

  /**
   * Stores each view exactly as given, in the same order as the fields. No lookup or check happens
   * here. bind is the path that guarantees every argument is non-null and belongs to rootView's
   * tree.
   */
  public MineLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ComposeView composeView,
      @NonNull FrameLayout frameLayout1, @NonNull ImageView icon3,
      @NonNull ConstraintLayout layoutGroup1, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull ImageView icon6, @NonNull ImageView icon7, @NonNull ImageView icon8,
      @NonNull ImageView icon9, @NonNull ImageView icon10, @NonNull ImageView icon11,
      @NonNull ImageView icon12, @NonNull ImageView icon13, @NonNull ImageView icon14,
      @NonNull ImageView icon15, @NonNull ImageView icon16,
      @NonNull StateConstraintLayout stateLayout1, @NonNull ConstraintLayout layoutGroup2,
      @NonNull ConstraintLayout layoutGroup3, @NonNull LinearLayout linearLayout1,
      @NonNull StateConstraintLayout stateLayout2, @NonNull ConstraintLayout layoutGroup4,
      @NonNull StateConstraintLayout stateLayout3, @NonNull StateConstraintLayout stateLayout4,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout layoutGroup5,
      @NonNull ConstraintLayout layoutGroup6, @NonNull ConstraintLayout layoutGroup7,
      @NonNull View divider, @NonNull ConstraintLayout layoutGroup8,
      @NonNull RecyclerPanelBinding includedSection, @NonNull StateLinearLayout stateLinearLayout,
      @NonNull LinearLayout linearLayout3, @NonNull StateConstraintLayout stateLayout5,
      @NonNull ConstraintLayout layoutGroup9, @NonNull UiKitLoadingView loadingView,
      @NonNull ConstraintLayout layoutGroup10, @NonNull FrameLayout frameLayout2,
      @NonNull TextView text1, @NonNull AppCompatTextView appCompatText1, @NonNull TextView text2,
      @NonNull StateTextView stateText1, @NonNull AppCompatTextView appCompatText2,
      @NonNull TextView text3, @NonNull AppCompatTextView appCompatText3, @NonNull TextView text4,
      @NonNull StateTextView stateText2, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull AppCompatTextView appCompatText4, @NonNull TextView text7,
      @NonNull StateTextView stateText3, @NonNull TextView text8, @NonNull TextView text9,
      @NonNull TextView text10, @NonNull TextView text11, @NonNull StateTextView stateText4,
      @NonNull TextView text12, @NonNull TextView text13, @NonNull TextView text14,
      @NonNull TextView text15, @NonNull TextView text16, @NonNull TextView text17,
      @NonNull TextView text18, @NonNull TextView text19, @NonNull ProfileInfoBinding item1,
      @NonNull ProfileInfoBinding item2, @NonNull ProfileInfoBinding item3,
      @NonNull MineItemGamesView gamesItem, @NonNull ProfileInfoBinding item4,
      @NonNull RecyclerImageBinding footerSection, @NonNull ProfileInfoBinding item5,
      @NonNull ProfileInfoBinding item6, @NonNull ProfileInfoBinding item7,
      @NonNull View separator, @NonNull ProfileInfoBinding item8,
      @NonNull ProfileInfoBinding item9, @NonNull ProfileInfoBinding item10) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.composeView = composeView;
    this.frameLayout1 = frameLayout1;
    this.icon3 = icon3;
    this.layoutGroup1 = layoutGroup1;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.icon11 = icon11;
    this.icon12 = icon12;
    this.icon13 = icon13;
    this.icon14 = icon14;
    this.icon15 = icon15;
    this.icon16 = icon16;
    this.stateLayout1 = stateLayout1;
    this.layoutGroup2 = layoutGroup2;
    this.layoutGroup3 = layoutGroup3;
    this.linearLayout1 = linearLayout1;
    this.stateLayout2 = stateLayout2;
    this.layoutGroup4 = layoutGroup4;
    this.stateLayout3 = stateLayout3;
    this.stateLayout4 = stateLayout4;
    this.linearLayout2 = linearLayout2;
    this.layoutGroup5 = layoutGroup5;
    this.layoutGroup6 = layoutGroup6;
    this.layoutGroup7 = layoutGroup7;
    this.divider = divider;
    this.layoutGroup8 = layoutGroup8;
    this.includedSection = includedSection;
    this.stateLinearLayout = stateLinearLayout;
    this.linearLayout3 = linearLayout3;
    this.stateLayout5 = stateLayout5;
    this.layoutGroup9 = layoutGroup9;
    this.loadingView = loadingView;
    this.layoutGroup10 = layoutGroup10;
    this.frameLayout2 = frameLayout2;
    this.text1 = text1;
    this.appCompatText1 = appCompatText1;
    this.text2 = text2;
    this.stateText1 = stateText1;
    this.appCompatText2 = appCompatText2;
    this.text3 = text3;
    this.appCompatText3 = appCompatText3;
    this.text4 = text4;
    this.stateText2 = stateText2;
    this.text5 = text5;
    this.text6 = text6;
    this.appCompatText4 = appCompatText4;
    this.text7 = text7;
    this.stateText3 = stateText3;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.stateText4 = stateText4;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text18 = text18;
    this.text19 = text19;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.gamesItem = gamesItem;
    this.item4 = item4;
    this.footerSection = footerSection;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.separator = separator;
    this.item8 = item8;
    this.item9 = item9;
    this.item10 = item10;
  }

  /**
   * Returns the stored root without another lookup. This is the view that belongs to the caller's
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. The parent is
    // still passed so the root gets layout params generated by that parent. The returned root is
    // then the inflated ConstraintLayout itself rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(LayoutIds.layoutA, parent, false);
    // attachToParent true requires a non-null parent: parent is @Nullable, and with a null parent
    // the addView call below throws. With attachToParent false, parent may be null, and the root
    // gets no parent-generated layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs. If bind then throws for a missing view, the root
    // stays added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from a view tree that is already inflated. Every field is required: if any
   * id below is absent, no binding is returned and a NullPointerException is thrown instead.
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself. A
   * rootView that is not a ViewGroup therefore fails the first lookup, and the error names
   * viewLowB's resource.
   */
  @NonNull
  public static MineLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so after a break it is the id that came
      // back null. Any new lookup must assign id before calling findChildViewById, or the error
      // message will name the wrong view.
      id = ViewIds.viewLowB;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ViewIds.viewLowC;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ViewIds.viewLowU;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.viewC;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = ViewIds.viewD;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ViewIds.viewG;
      ConstraintLayout layoutGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup1 == null) {
        break missingId;
      }

      id = ViewIds.viewH;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = ViewIds.viewY;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = ViewIds.viewLowA0;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = ViewIds.viewLowD0;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = ViewIds.viewLowE0;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = ViewIds.viewLowG0;
      ImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = ViewIds.viewLowH0;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = ViewIds.viewLowI0;
      ImageView icon11 = ViewBindings.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }

      id = ViewIds.viewLowK0;
      ImageView icon12 = ViewBindings.findChildViewById(rootView, id);
      if (icon12 == null) {
        break missingId;
      }

      id = ViewIds.viewLowL0;
      ImageView icon13 = ViewBindings.findChildViewById(rootView, id);
      if (icon13 == null) {
        break missingId;
      }

      id = ViewIds.viewLowU0;
      ImageView icon14 = ViewBindings.findChildViewById(rootView, id);
      if (icon14 == null) {
        break missingId;
      }

      id = ViewIds.viewLowV0;
      ImageView icon15 = ViewBindings.findChildViewById(rootView, id);
      if (icon15 == null) {
        break missingId;
      }

      id = ViewIds.viewLowW0;
      ImageView icon16 = ViewBindings.findChildViewById(rootView, id);
      if (icon16 == null) {
        break missingId;
      }

      id = ViewIds.viewLowZ0;
      StateConstraintLayout stateLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout1 == null) {
        break missingId;
      }

      id = ViewIds.viewC0;
      ConstraintLayout layoutGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup2 == null) {
        break missingId;
      }

      id = ViewIds.viewD0;
      ConstraintLayout layoutGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup3 == null) {
        break missingId;
      }

      id = ViewIds.viewF0;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = ViewIds.viewG0;
      StateConstraintLayout stateLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout2 == null) {
        break missingId;
      }

      id = ViewIds.viewJ0;
      ConstraintLayout layoutGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup4 == null) {
        break missingId;
      }

      id = ViewIds.viewK0;
      StateConstraintLayout stateLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout3 == null) {
        break missingId;
      }

      id = ViewIds.viewM0;
      StateConstraintLayout stateLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout4 == null) {
        break missingId;
      }

      id = ViewIds.viewN0;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ViewIds.viewO0;
      ConstraintLayout layoutGroup5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup5 == null) {
        break missingId;
      }

      id = ViewIds.viewP0;
      ConstraintLayout layoutGroup6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup6 == null) {
        break missingId;
      }

      id = ViewIds.viewR0;
      ConstraintLayout layoutGroup7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup7 == null) {
        break missingId;
      }

      id = ViewIds.viewLowA1;
      // Held only as a plain View. Callers get no type-specific API for divider, and likewise for
      // separator.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.viewLowE1;
      ConstraintLayout layoutGroup8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup8 == null) {
        break missingId;
      }

      id = ViewIds.viewLowF1;
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // The child found under viewLowF1 is passed whole to RecyclerPanelBinding.bind.
      // includedSection therefore exposes that nested binding rather than the raw View. Views
      // inside it are reached through includedSection, not through this class.
      RecyclerPanelBinding binding_includedSection = RecyclerPanelBinding.bind(includedSection);

      id = ViewIds.viewLowI1;
      StateLinearLayout stateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.viewLowL1;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = ViewIds.viewLowP1;
      StateConstraintLayout stateLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout5 == null) {
        break missingId;
      }

      id = ViewIds.viewLowS1;
      ConstraintLayout layoutGroup9 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup9 == null) {
        break missingId;
      }

      id = ViewIds.viewLowT1;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.viewLowU1;
      ConstraintLayout layoutGroup10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup10 == null) {
        break missingId;
      }

      id = ViewIds.viewE1;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = ViewIds.viewY1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.viewZ1;
      AppCompatTextView appCompatText1 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatText1 == null) {
        break missingId;
      }

      id = ViewIds.viewLowA2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ViewIds.viewLowB2;
      StateTextView stateText1 = ViewBindings.findChildViewById(rootView, id);
      if (stateText1 == null) {
        break missingId;
      }

      id = ViewIds.viewLowE2;
      AppCompatTextView appCompatText2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatText2 == null) {
        break missingId;
      }

      id = ViewIds.viewLowF2;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ViewIds.viewLowG2;
      AppCompatTextView appCompatText3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatText3 == null) {
        break missingId;
      }

      id = ViewIds.viewLowH2;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = ViewIds.viewLowI2;
      StateTextView stateText2 = ViewBindings.findChildViewById(rootView, id);
      if (stateText2 == null) {
        break missingId;
      }

      id = ViewIds.viewLowJ2;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = ViewIds.viewLowK2;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = ViewIds.viewLowN2;
      AppCompatTextView appCompatText4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatText4 == null) {
        break missingId;
      }

      id = ViewIds.viewLowO2;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = ViewIds.viewLowP2;
      StateTextView stateText3 = ViewBindings.findChildViewById(rootView, id);
      if (stateText3 == null) {
        break missingId;
      }

      id = ViewIds.viewLowW2;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = ViewIds.viewLowX2;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = ViewIds.viewB2;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = ViewIds.viewC2;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = ViewIds.viewD2;
      StateTextView stateText4 = ViewBindings.findChildViewById(rootView, id);
      if (stateText4 == null) {
        break missingId;
      }

      id = ViewIds.viewJ2;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = ViewIds.viewK2;
      TextView text13 = ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = ViewIds.viewM2;
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = ViewIds.viewN2;
      TextView text15 = ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = ViewIds.viewO2;
      TextView text16 = ViewBindings.findChildViewById(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      id = ViewIds.viewLowS3;
      TextView text17 = ViewBindings.findChildViewById(rootView, id);
      if (text17 == null) {
        break missingId;
      }

      id = ViewIds.viewLowT3;
      TextView text18 = ViewBindings.findChildViewById(rootView, id);
      if (text18 == null) {
        break missingId;
      }

      id = ViewIds.viewLowU3;
      TextView text19 = ViewBindings.findChildViewById(rootView, id);
      if (text19 == null) {
        break missingId;
      }

      id = ViewIds.viewE3;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // Each of the ten ProfileInfoBinding items comes from its own child view and its own bind
      // call. item1 through item10 are separate binding objects over separate subtrees, even
      // though they share one binding class.
      ProfileInfoBinding binding_item1 = ProfileInfoBinding.bind(item1);

      id = ViewIds.viewF3;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ProfileInfoBinding binding_item2 = ProfileInfoBinding.bind(item2);

      id = ViewIds.viewG3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ProfileInfoBinding binding_item3 = ProfileInfoBinding.bind(item3);

      id = ViewIds.viewH3;
      // Looked up directly as MineItemGamesView with no nested binding, unlike the items before
      // and after it. findChildViewById returns it cast to that type.
      MineItemGamesView gamesItem = ViewBindings.findChildViewById(rootView, id);
      if (gamesItem == null) {
        break missingId;
      }

      id = ViewIds.viewI3;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      ProfileInfoBinding binding_item4 = ProfileInfoBinding.bind(item4);

      id = ViewIds.viewJ3;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // footerSection is bound with RecyclerImageBinding, a different class from the
      // ProfileInfoBinding items around it. Its fields come from that class, not from
      // ProfileInfoBinding.
      RecyclerImageBinding binding_footerSection = RecyclerImageBinding.bind(footerSection);

      id = ViewIds.viewK3;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      ProfileInfoBinding binding_item5 = ProfileInfoBinding.bind(item5);

      id = ViewIds.viewM3;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }
      ProfileInfoBinding binding_item6 = ProfileInfoBinding.bind(item6);

      id = ViewIds.viewN3;
      View item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }
      ProfileInfoBinding binding_item7 = ProfileInfoBinding.bind(item7);

      id = ViewIds.viewO3;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.viewP3;
      View item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }
      ProfileInfoBinding binding_item8 = ProfileInfoBinding.bind(item8);

      id = ViewIds.viewR3;
      View item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }
      ProfileInfoBinding binding_item9 = ProfileInfoBinding.bind(item9);

      id = ViewIds.viewS3;
      View item10 = ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }
      ProfileInfoBinding binding_item10 = ProfileInfoBinding.bind(item10);

      // The cast of rootView happens only after every child lookup has succeeded. A root that has
      // all the ids but is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error. Arguments are positional and many share a type, such as sixteen
      // ImageViews and nineteen TextViews. Swapping two of the same type still compiles but binds
      // the wrong views, so this list must follow the constructor's parameter order exactly.
      return new MineLayoutBinding((ConstraintLayout) rootView, icon1, icon2, composeView,
          frameLayout1, icon3, layoutGroup1, icon4, icon5, icon6, icon7, icon8, icon9, icon10,
          icon11, icon12, icon13, icon14, icon15, icon16, stateLayout1, layoutGroup2, layoutGroup3,
          linearLayout1, stateLayout2, layoutGroup4, stateLayout3, stateLayout4, linearLayout2,
          layoutGroup5, layoutGroup6, layoutGroup7, divider, layoutGroup8, binding_includedSection,
          stateLinearLayout, linearLayout3, stateLayout5, layoutGroup9, loadingView, layoutGroup10,
          frameLayout2, text1, appCompatText1, text2, stateText1, appCompatText2, text3,
          appCompatText3, text4, stateText2, text5, text6, appCompatText4, text7, stateText3, text8,
          text9, text10, text11, stateText4, text12, text13, text14, text15, text16, text17, text18,
          text19, binding_item1, binding_item2, binding_item3, gamesItem, binding_item4,
          binding_footerSection, binding_item5, binding_item6, binding_item7, separator,
          binding_item8, binding_item9, binding_item10);
    }
    // Turns the numeric id into its resource name for the message, so a failure names the view
    // that is missing. The id came from ViewIds, so it is expected to resolve in this rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, not as a checked or state exception.
    // Code that wants to recover from a layout lacking one of these ids has to catch that type.
    // Only the first missing id in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
