package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DialogViewIds;

import com.google.android.flexbox.FlexboxLayout;
import com.obrovan.core.effect.queue.view.EffectQueuePlayerView;
import com.obrovan.core.liveroom.ui.weidget.InterceptEventConstraintLayout;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Concrete binding for RoomMainBinding. Its only state is mDirtyFlags, which this class only ever
 * sets to -1, 0 or 1.
 */
public class RoomMainBindingImpl extends RoomMainBinding {

    /**
     * Always null. It is handed to ViewDataBinding.t together with sViewsWithIds.
     */
    @Nullable
    public static final i_2 sIncludes = null;
    /**
     * h, o and q all read and write this under synchronized (this), so any other writer should
     * take the same lock. The unsynchronized write in the constructor happens before the object is
     * shared.
     */
    public long mDirtyFlags;

    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view IDs to their index in the bound-views array.
    static {
        // The indices run from 1 to 69 with none repeated. Index 0 is left unmapped and holds the
        // root. Adding a view needs a new index, a matching objArr read in the constructor, and
        // the count 70 raised to match.
        SparseIntArray sparseIntArray = sViewsWithIds;
        sparseIntArray.put(DialogViewIds.M1, 1);
        sparseIntArray.put(DialogViewIds.h0, 2);
        sparseIntArray.put(DialogViewIds.Z0, 3);
        sparseIntArray.put(DialogViewIds.G1, 4);
        sparseIntArray.put(DialogViewIds.c, 5);
        sparseIntArray.put(DialogViewIds.F, 6);
        sparseIntArray.put(DialogViewIds.M, 7);
        sparseIntArray.put(DialogViewIds.J, 8);
        sparseIntArray.put(DialogViewIds.K, 9);
        sparseIntArray.put(DialogViewIds.q0, 10);
        sparseIntArray.put(DialogViewIds.l, 11);
        sparseIntArray.put(DialogViewIds.n1, 12);
        sparseIntArray.put(DialogViewIds.v1, 13);
        sparseIntArray.put(DialogViewIds.T, 14);
        sparseIntArray.put(DialogViewIds.N0, 15);
        sparseIntArray.put(DialogViewIds.u0, 16);
        sparseIntArray.put(DialogViewIds.k1, 17);
        sparseIntArray.put(DialogViewIds.W0, 18);
        sparseIntArray.put(DialogViewIds.P, 19);
        sparseIntArray.put(DialogViewIds.V0, 20);
        sparseIntArray.put(DialogViewIds.l1, 21);
        sparseIntArray.put(DialogViewIds.l0, 22);
        sparseIntArray.put(DialogViewIds.v, 23);
        sparseIntArray.put(DialogViewIds.u, 24);
        sparseIntArray.put(DialogViewIds.x, 25);
        sparseIntArray.put(DialogViewIds.w, 26);
        sparseIntArray.put(DialogViewIds.y, 27);
        sparseIntArray.put(DialogViewIds.z, 28);
        sparseIntArray.put(DialogViewIds.p0, 29);
        sparseIntArray.put(DialogViewIds.U, 30);
        sparseIntArray.put(DialogViewIds.w1, 31);
        sparseIntArray.put(DialogViewIds.V, 32);
        sparseIntArray.put(DialogViewIds.W, 33);
        sparseIntArray.put(DialogViewIds.X, 34);
        sparseIntArray.put(DialogViewIds.r0, 35);
        sparseIntArray.put(DialogViewIds.d0, 36);
        sparseIntArray.put(DialogViewIds.U0, 37);
        sparseIntArray.put(DialogViewIds.E0, 38);
        sparseIntArray.put(DialogViewIds.L, 39);
        sparseIntArray.put(DialogViewIds.H0, 40);
        sparseIntArray.put(DialogViewIds.I0, 41);
        sparseIntArray.put(DialogViewIds.I, 42);
        sparseIntArray.put(DialogViewIds.F0, 43);
        sparseIntArray.put(DialogViewIds.G0, 44);
        sparseIntArray.put(DialogViewIds.k, 45);
        sparseIntArray.put(DialogViewIds.x1, 46);
        sparseIntArray.put(DialogViewIds.T0, 47);
        sparseIntArray.put(DialogViewIds.a0, 48);
        sparseIntArray.put(DialogViewIds.Z, 49);
        sparseIntArray.put(DialogViewIds.D0, 50);
        sparseIntArray.put(DialogViewIds.L1, 51);
        sparseIntArray.put(DialogViewIds.i0, 52);
        sparseIntArray.put(DialogViewIds.f1, 53);
        sparseIntArray.put(DialogViewIds.H1, 54);
        sparseIntArray.put(DialogViewIds.t0, 55);
        sparseIntArray.put(DialogViewIds.I1, 56);
        sparseIntArray.put(DialogViewIds.o0, 57);
        sparseIntArray.put(DialogViewIds.J1, 58);
        sparseIntArray.put(DialogViewIds.k0, 59);
        sparseIntArray.put(DialogViewIds.J0, 60);
        sparseIntArray.put(DialogViewIds.K0, 61);
        sparseIntArray.put(DialogViewIds.K1, 62);
        sparseIntArray.put(DialogViewIds.m0, 63);
        sparseIntArray.put(DialogViewIds.A, 64);
        sparseIntArray.put(DialogViewIds.B, 65);
        sparseIntArray.put(DialogViewIds.C0, 66);
        sparseIntArray.put(DialogViewIds.C, 67);
        sparseIntArray.put(DialogViewIds.D, 68);
        sparseIntArray.put(DialogViewIds.b0, 69);
    }

    public RoomMainBindingImpl(@Nullable androidx.databinding.e_2 e_2Var, @NonNull View view) {
        // 70 is the array size: the 69 mapped indices plus the root at index 0.
        this(e_2Var, view, ViewDataBinding.t(e_2Var, view, 70, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void h() {
        synchronized (this) {
            // Zero means nothing is pending, and o() then returns false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean o() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void q() {
        synchronized (this) {
            // Sets exactly 1, replacing any earlier value, and only then calls w() outside the
            // lock.
            this.mDirtyFlags = 1L;
        }
        w();
    }

    public RoomMainBindingImpl(androidx.databinding.e_2 e_2Var, View view, Object[] objArr) {
        // Each objArr index must agree with the sViewsWithIds entry for that view's ID and with
        // the parameter position in RoomMainBinding. For example, index 5, mapped from
        // DialogViewIds.c, is passed as effectQueuePlayer, and index 0, the root, is passed as
        // layoutOverlay.
        super(e_2Var, view, 0, (EffectQueuePlayerView) objArr[5], (InterceptEventConstraintLayout) objArr[45], (ConstraintLayout) objArr[11], (ImageView) objArr[24], (ConstraintLayout) objArr[23], (ImageView) objArr[26], (TextView) objArr[25], (ImageView) objArr[27], (TextView) objArr[28], (ImageView) objArr[64], (TextView) objArr[65], (ImageView) objArr[68], (UikitAvatarView) objArr[67], (ImageView) objArr[6], (LinearLayout) objArr[42], (ImageView) objArr[8], (ImageView) objArr[9], (LinearLayout) objArr[39], (ImageView) objArr[7], (FlexboxLayout) objArr[19], (ImageView) objArr[14], (ImageView) objArr[30], (ImageView) objArr[32], (ImageView) objArr[33], (ImageView) objArr[34], (ImageView) objArr[49], (ImageView) objArr[48], (ImageView) objArr[69], (TextView) objArr[36], (ConstraintLayout) objArr[2], (LinearLayout) objArr[52], (LinearLayout) objArr[59], (LinearLayout) objArr[22], (LinearLayout) objArr[63], (LinearLayout) objArr[57], (ConstraintLayout) objArr[29], (RelativeLayout) objArr[10], (StateConstraintLayout) objArr[35], (FrameLayout) objArr[55], (LinearLayout) objArr[16], (UikitAvatarView) objArr[66], (RecyclerView) objArr[50], (LinearLayout) objArr[38], (ImageView) objArr[43], (TextView) objArr[44], (ImageView) objArr[40], (TextView) objArr[41], (ImageView) objArr[60], (TextView) objArr[61], (RecyclerView) objArr[15], (RecyclerView) objArr[47], (RecyclerView) objArr[37], (RecyclerView) objArr[20], (RecyclerView) objArr[18], (Space) objArr[3], (TextView) objArr[53], (TextView) objArr[17], (TextView) objArr[21], (TextView) objArr[12], (TextView) objArr[13], (TextView) objArr[31], (TextView) objArr[46], (StateConstraintLayout) objArr[4], (View) objArr[54], (View) objArr[56], (View) objArr[58], (View) objArr[62], (View) objArr[51], (View) objArr[1], (RelativeLayout) objArr[0]);
        // -1L has all 64 bits set. The q() call below overwrites it with 1.
        this.mDirtyFlags = -1L;
        // layoutOverlay is objArr[0], the root view.
        this.layoutOverlay.setTag(null);
        y(view);
        // Runs after y(view), so the flag equals 1 when construction ends.
        q();
    }
}
