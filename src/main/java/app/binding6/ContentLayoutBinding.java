/*
 * Holds typed references to every id-bearing view of a layout whose root is a FrameLayout. These
 * include text and image views, many frame containers, a nested ConstraintLayout with its Group,
 * Barrier and Guideline helpers, custom player, floating and SVGA views, and a fragment container.
 * inflate creates the root and delegates to bind, which looks up each child by id in a fixed order
 * and exits at the first absent one, throwing with that view's resource name. Only when all
 * lookups succeed does bind call the constructor, so an instance built by bind holds no null
 * field.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.UiKitFloatConstraintLayout;
import com.obrovan.core.uikit.view.UiKitSVGAImageView;

import liveroom.CoreIds;
import liveroom.CoreLayouts;

public final class ContentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root for rootFrame, so both fields point at one
   * view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EffectPlayerView effectPlayer;

  /**
   * Group, Barrier and Guideline are ConstraintLayout helper views, yet bind still requires each
   * one to be found by id like any other child.
   */
  @NonNull
  public final Group group;

  /**
   * Each of the lettered frames is required by bind, so a layout variant that lacks any one of
   * them fails at bind.
   */
  @NonNull
  public final FrameLayout frameA;

  @NonNull
  public final FrameLayout frameB;

  @NonNull
  public final FrameLayout frameC;

  @NonNull
  public final FrameLayout frameD;

  @NonNull
  public final UiKitFloatConstraintLayout floatLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final FrameLayout frameE;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final FrameLayout frameF;

  @NonNull
  public final FrameLayout frameG;

  /** The root view once more. */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout frameH;

  @NonNull
  public final FrameLayout frameI;

  @NonNull
  public final FrameLayout frameJ;

  @NonNull
  public final FrameLayout frameK;

  @NonNull
  public final FrameLayout frameL;

  @NonNull
  public final FrameLayout frameM;

  @NonNull
  public final FrameLayout frameN;

  @NonNull
  public final FrameLayout frameO;

  @NonNull
  public final FrameLayout frameP;

  @NonNull
  public final FrameLayout frameQ;

  @NonNull
  public final FrameLayout frameR;

  /**
   * This is a ConstraintLayout found below the root, not the root itself, since the root of this
   * layout is a FrameLayout.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout frameS;

  @NonNull
  public final FrameLayout frameT;

  @NonNull
  public final FrameLayout frameU;

  @NonNull
  public final FrameLayout frameV;

  @NonNull
  public final FrameLayout frameW;

  @NonNull
  public final FrameLayout frameX;

  @NonNull
  public final FrameLayout frameY;

  /**
   * Fragments can be hosted in this container. The binding only keeps the reference and does
   * nothing with fragments itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameZ;

  @NonNull
  public final Barrier barrierA;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Barrier barrierB;

  /**
   * Parameters map one to one onto the fields, 41 views in all. The seventeenth, rootFrame,
   * receives the root again from bind, so argument position matters when this list is edited.
   */
  public ContentLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull EffectPlayerView effectPlayer, @NonNull Group group, @NonNull FrameLayout frameA,
      @NonNull FrameLayout frameB, @NonNull FrameLayout frameC, @NonNull FrameLayout frameD,
      @NonNull UiKitFloatConstraintLayout floatLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull FrameLayout frameE, @NonNull ImageView imageThree,
      @NonNull UiKitSVGAImageView svgaImage, @NonNull FrameLayout frameF,
      @NonNull FrameLayout frameG, @NonNull FrameLayout rootFrame, @NonNull FrameLayout frameH,
      @NonNull FrameLayout frameI,
      @NonNull FrameLayout frameJ, @NonNull FrameLayout frameK, @NonNull FrameLayout frameL,
      @NonNull FrameLayout frameM, @NonNull FrameLayout frameN, @NonNull FrameLayout frameO,
      @NonNull FrameLayout frameP, @NonNull FrameLayout frameQ, @NonNull FrameLayout frameR,
      @NonNull ConstraintLayout constraintRoot, @NonNull FrameLayout frameS,
      @NonNull FrameLayout frameT, @NonNull FrameLayout frameU, @NonNull FrameLayout frameV,
      @NonNull FrameLayout frameW, @NonNull FrameLayout frameX, @NonNull FrameLayout frameY,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout frameZ,
      @NonNull Barrier barrierA, @NonNull Guideline guideline, @NonNull Barrier barrierB) {
    // These are plain field stores with no checks. Freedom from nulls relies on bind having
    // verified every view first.
    this.rootView = rootView;
    this.titleText = titleText;
    this.effectPlayer = effectPlayer;
    this.group = group;
    this.frameA = frameA;
    this.frameB = frameB;
    this.frameC = frameC;
    this.frameD = frameD;
    this.floatLayout = floatLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.frameE = frameE;
    this.imageThree = imageThree;
    this.svgaImage = svgaImage;
    this.frameF = frameF;
    this.frameG = frameG;
    this.rootFrame = rootFrame;
    this.frameH = frameH;
    this.frameI = frameI;
    this.frameJ = frameJ;
    this.frameK = frameK;
    this.frameL = frameL;
    this.frameM = frameM;
    this.frameN = frameN;
    this.frameO = frameO;
    this.frameP = frameP;
    this.frameQ = frameQ;
    this.frameR = frameR;
    this.constraintRoot = constraintRoot;
    this.frameS = frameS;
    this.frameT = frameT;
    this.frameU = frameU;
    this.frameV = frameV;
    this.frameW = frameW;
    this.frameX = frameX;
    this.frameY = frameY;
    this.fragmentContainer = fragmentContainer;
    this.frameZ = frameZ;
    this.barrierA = barrierA;
    this.guideline = guideline;
    this.barrierB = barrierB;
  }

  /**
   * Narrows the return type to FrameLayout, so callers need no cast when they want the root as a
   * FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params while attachToParent decides whether the
    // view is added. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(CoreLayouts.contentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout that lacks any required id fails right here.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is absent. Each lookup goes
   * through ViewBindings.findChildViewById with the given root.
   */
  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can read the last id tried.
    int id;
    // Each failed check breaks out of this block to the throw below, and the only normal exit is
    // the return at its end. The order of checks decides which id is reported: if titleText and
    // effectPlayer exist but group does not, id is CoreIds.group and the message names that
    // resource.
    missingId: {
      // The ids looked up do not always match the field names: titleText comes from
      // CoreIds.contentTitleText, and the three images come from the CoreIds.contentImage ids.
      id = CoreIds.contentTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = CoreIds.effectPlayer;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // taking the missing-id path.
      EffectPlayerView effectPlayer = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer == null) {
        break missingId;
      }

      id = CoreIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = CoreIds.frameA;
      FrameLayout frameA = ViewBindings.findChildViewById(rootView, id);
      if (frameA == null) {
        break missingId;
      }

      id = CoreIds.frameB;
      FrameLayout frameB = ViewBindings.findChildViewById(rootView, id);
      if (frameB == null) {
        break missingId;
      }

      id = CoreIds.frameC;
      FrameLayout frameC = ViewBindings.findChildViewById(rootView, id);
      if (frameC == null) {
        break missingId;
      }

      id = CoreIds.frameD;
      FrameLayout frameD = ViewBindings.findChildViewById(rootView, id);
      if (frameD == null) {
        break missingId;
      }

      id = CoreIds.floatLayout;
      UiKitFloatConstraintLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = CoreIds.contentImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = CoreIds.contentImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = CoreIds.frameE;
      FrameLayout frameE = ViewBindings.findChildViewById(rootView, id);
      if (frameE == null) {
        break missingId;
      }

      id = CoreIds.contentImageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = CoreIds.svgaImage;
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = CoreIds.frameF;
      FrameLayout frameF = ViewBindings.findChildViewById(rootView, id);
      if (frameF == null) {
        break missingId;
      }

      id = CoreIds.frameG;
      FrameLayout frameG = ViewBindings.findChildViewById(rootView, id);
      if (frameG == null) {
        break missingId;
      }

      // The cast sits between the frameG and frameH lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException only after the first fifteen children are found, and
      // before any later missing id is reported.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = CoreIds.frameH;
      FrameLayout frameH = ViewBindings.findChildViewById(rootView, id);
      if (frameH == null) {
        break missingId;
      }

      id = CoreIds.frameI;
      FrameLayout frameI = ViewBindings.findChildViewById(rootView, id);
      if (frameI == null) {
        break missingId;
      }

      id = CoreIds.frameJ;
      FrameLayout frameJ = ViewBindings.findChildViewById(rootView, id);
      if (frameJ == null) {
        break missingId;
      }

      id = CoreIds.frameK;
      FrameLayout frameK = ViewBindings.findChildViewById(rootView, id);
      if (frameK == null) {
        break missingId;
      }

      id = CoreIds.frameL;
      FrameLayout frameL = ViewBindings.findChildViewById(rootView, id);
      if (frameL == null) {
        break missingId;
      }

      id = CoreIds.frameM;
      FrameLayout frameM = ViewBindings.findChildViewById(rootView, id);
      if (frameM == null) {
        break missingId;
      }

      id = CoreIds.frameN;
      FrameLayout frameN = ViewBindings.findChildViewById(rootView, id);
      if (frameN == null) {
        break missingId;
      }

      id = CoreIds.frameO;
      FrameLayout frameO = ViewBindings.findChildViewById(rootView, id);
      if (frameO == null) {
        break missingId;
      }

      id = CoreIds.frameP;
      FrameLayout frameP = ViewBindings.findChildViewById(rootView, id);
      if (frameP == null) {
        break missingId;
      }

      id = CoreIds.frameQ;
      FrameLayout frameQ = ViewBindings.findChildViewById(rootView, id);
      if (frameQ == null) {
        break missingId;
      }

      id = CoreIds.frameR;
      FrameLayout frameR = ViewBindings.findChildViewById(rootView, id);
      if (frameR == null) {
        break missingId;
      }

      // The nested ConstraintLayout is fetched by id from the root like the other views, and no
      // lookup in this method is limited to its subtree.
      id = CoreIds.constraintRoot;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = CoreIds.frameS;
      FrameLayout frameS = ViewBindings.findChildViewById(rootView, id);
      if (frameS == null) {
        break missingId;
      }

      id = CoreIds.frameT;
      FrameLayout frameT = ViewBindings.findChildViewById(rootView, id);
      if (frameT == null) {
        break missingId;
      }

      id = CoreIds.frameU;
      FrameLayout frameU = ViewBindings.findChildViewById(rootView, id);
      if (frameU == null) {
        break missingId;
      }

      id = CoreIds.frameV;
      FrameLayout frameV = ViewBindings.findChildViewById(rootView, id);
      if (frameV == null) {
        break missingId;
      }

      id = CoreIds.frameW;
      FrameLayout frameW = ViewBindings.findChildViewById(rootView, id);
      if (frameW == null) {
        break missingId;
      }

      id = CoreIds.frameX;
      FrameLayout frameX = ViewBindings.findChildViewById(rootView, id);
      if (frameX == null) {
        break missingId;
      }

      id = CoreIds.frameY;
      FrameLayout frameY = ViewBindings.findChildViewById(rootView, id);
      if (frameY == null) {
        break missingId;
      }

      id = CoreIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = CoreIds.frameZ;
      FrameLayout frameZ = ViewBindings.findChildViewById(rootView, id);
      if (frameZ == null) {
        break missingId;
      }

      id = CoreIds.barrierA;
      Barrier barrierA = ViewBindings.findChildViewById(rootView, id);
      if (barrierA == null) {
        break missingId;
      }

      id = CoreIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = CoreIds.barrierB;
      Barrier barrierB = ViewBindings.findChildViewById(rootView, id);
      if (barrierB == null) {
        break missingId;
      }

      // rootView_ appears twice, filling both rootView and rootFrame. The other arguments follow
      // the constructor's order, which matches the lookup order above.
      return new ContentLayoutBinding(rootView_, titleText, effectPlayer, group, frameA, frameB,
          frameC, frameD, floatLayout, imageOne, imageTwo, frameE, imageThree, svgaImage, frameF,
          frameG, rootView_, frameH, frameI, frameJ, frameK, frameL, frameM, frameN, frameO,
          frameP, frameQ, frameR, constraintRoot, frameS, frameT, frameU, frameV, frameW, frameX,
          frameY, fragmentContainer, frameZ, barrierA, guideline, barrierB);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout lacking a required view must catch
    // NullPointerException, the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
