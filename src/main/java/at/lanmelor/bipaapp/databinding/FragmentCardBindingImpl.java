/*
 * Concrete binding for fragment_card: it maps the layout's views into a 17-slot array, passes them
 * to its parent, and keeps six views in step with a CustomerCardViewModel. setViewModel and the
 * model's property notifications set bits in mDirtyFlags. executeBindings takes and clears those
 * bits, calls only the getters whose bits are set, and applies the values through
 * CustomBindingAdapter, TextViewBindingAdapter or setVisibility. Bit 0x1 (model replaced) and bit
 * 0x80 (full invalidate) are part of every mask, so either one refreshes all six views.
 */
package at.lanmelor.bipaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.binding.CustomBindingAdapter;

public class FragmentCardBindingImpl extends FragmentCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 7 to 16, and slots 0 to 6 hold the root and the six bound
        // views, which is why mapBindings is asked for 17.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.card_image_area, 8);
        sViewsWithIds.put(R.id.area_card_active, 9);
        sViewsWithIds.put(R.id.img_barcode, 10);
        sViewsWithIds.put(R.id.area_card_soft_reference, 11);
        sViewsWithIds.put(R.id.btn_soft_reference, 12);
        sViewsWithIds.put(R.id.area_card_no_reference, 13);
        sViewsWithIds.put(R.id.btn_no_reference, 14);
        sViewsWithIds.put(R.id.text_view_bonus_club, 15);
        sViewsWithIds.put(R.id.popup_container, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is used: the view model. Each cast takes a fixed slot, for
        // instance imgCard from slot 1 and joeMemberNumber from slot 2, and must line up with the
        // parent's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (at.lanmelor.bipaapp.presentation.widgets.Button) bindings[14]
            , (at.lanmelor.bipaapp.presentation.widgets.Button) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (at.lanmelor.bipaapp.presentation.widgets.TextView) bindings[3]
            , (at.lanmelor.bipaapp.presentation.widgets.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[16]
            , (at.lanmelor.bipaapp.presentation.widgets.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.imgCard.setTag(null);
        this.joeCardNumber.setTag(null);
        this.joeMemberNumber.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewBluecode.setTag(null);
        this.viewBonusClub.setTag(null);
        this.viewBonusClubDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 belongs to no property and sits in every mask of executeBindings, so the
                // first pass sets all six bound views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 9 is viewModel; any other id is left alone and reported with false.
        boolean variableSet = true;
        // 9: viewModel
        if (9 == variableId) {
            setViewModel((at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardViewModel ViewModel) {
        // Observing the model as local field 0 routes its notifications to onFieldChange; null
        // drops the previous registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone refreshes every bound view, because each mask in executeBindings
            // includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id maps to one dirty bit: 0 (all) to 0x1, 1 to 0x2, 6 to 0x4, 4 to 0x8, 3 to
     * 0x10, 5 to 0x20 and 8 to 0x40. Any other id marks nothing and returns false, so that change
     * is ignored.
     */
    private boolean onChangeViewModel(at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardViewModel ViewModel, int fieldId) {
        // any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cardImage
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // joeMemberNumber
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // joeCardNumberVisible
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // joeCardNumber
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // joeLoggedIn
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // loyaltyCode
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means bits set by a notification during this
            // pass start another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // These start values are what the views receive when mViewModel is null: texts null, image
        // 0, booleans false.
        java.lang.String viewModelJoeCardNumber = null;
        int viewModelCardImage = 0;
        boolean viewModelJoeCardNumberVisible = false;
        at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardViewModel viewModel = mViewModel;
        java.lang.String viewModelJoeMemberNumber = null;
        int viewModelJoeMemberNumberIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelJoeLoggedIn = false;
        int viewModelLoyaltyCodeViewVISIBLEViewGONE = 0;
        boolean viewModelLoyaltyCodeJavaLangObjectNull = false;
        boolean viewModelJoeMemberNumberIsEmpty = false;

        // 0xff covers bits 0 to 7: the model itself, its six observed properties and the
        // full-invalidate bit.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x85 is model, joeMemberNumber or full invalidate. Example: a number "4711" gives
            // isEmpty false and VISIBLE, while an empty number gives GONE. A null model or null
            // number also leaves isEmpty false, so the view stays VISIBLE with null text.
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    viewModelJoeMemberNumber = viewModel.getJoeMemberNumber();
                }
                if (viewModelJoeMemberNumber != null) {
                    viewModelJoeMemberNumberIsEmpty = viewModelJoeMemberNumber.isEmpty();
                }
                dirtyFlags |= viewModelJoeMemberNumberIsEmpty ? 0x200L : 0x100L;
                viewModelJoeMemberNumberIsEmptyViewGONEViewVISIBLE = (viewModelJoeMemberNumberIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // 0xa1 is model, joeLoggedIn or full invalidate; the getter runs only when a model is
            // set.
            if ((dirtyFlags & 0xa1L) != 0 && viewModel != null) {
                viewModelJoeLoggedIn = viewModel.getJoeLoggedIn();
            }
            // 0xc1 is model, loyaltyCode or full invalidate. Only whether loyaltyCode is null
            // matters, and a null model counts as null, giving GONE.
            if ((dirtyFlags & 0xc1L) != 0) {
                // loyaltyCode != null
                viewModelLoyaltyCodeJavaLangObjectNull = (viewModel != null ? viewModel.getLoyaltyCode() : null) != null;
                dirtyFlags |= viewModelLoyaltyCodeJavaLangObjectNull ? 0x800L : 0x400L;
                viewModelLoyaltyCodeViewVISIBLEViewGONE = (viewModelLoyaltyCodeJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // The remaining reads follow the same pattern: 0x89 adds joeCardNumberVisible, 0x83
            // cardImage and 0x91 joeCardNumber to the model and full-invalidate bits.
            if ((dirtyFlags & 0x89L) != 0 && viewModel != null) {
                viewModelJoeCardNumberVisible = viewModel.getJoeCardNumberVisible();
            }
            if ((dirtyFlags & 0x83L) != 0 && viewModel != null) {
                viewModelCardImage = viewModel.getCardImage();
            }
            if ((dirtyFlags & 0x91L) != 0 && viewModel != null) {
                viewModelJoeCardNumber = viewModel.getJoeCardNumber();
            }
        }
        // The apply phase repeats the read-phase masks, so each view is touched only when one of
        // its inputs may have changed; with a null model imgCard is given 0.
        if ((dirtyFlags & 0x83L) != 0) {
            CustomBindingAdapter.setImageDrawable(this.imgCard, viewModelCardImage);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // joeCardNumber gets its visibility under 0x8 and its text under 0x10, so a change to
            // one property leaves the other setting untouched.
            CustomBindingAdapter.booleanVisibility(this.joeCardNumber, viewModelJoeCardNumberVisible);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.joeCardNumber, viewModelJoeCardNumber);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.joeMemberNumber, viewModelJoeMemberNumber);
            // Text and visibility share mask 0x85 because both come from joeMemberNumber.
            this.joeMemberNumber.setVisibility(viewModelJoeMemberNumberIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.viewBluecode.setVisibility(viewModelLoyaltyCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The bonus-club row and its divider take the same value, so they always show and hide
            // together; with a null model both get false.
            CustomBindingAdapter.booleanVisibility(this.viewBonusClub, viewModelJoeLoggedIn);
            CustomBindingAdapter.booleanVisibility(this.viewBonusClubDivider, viewModelJoeLoggedIn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cardImage
        flag 2 (0x4L): viewModel.joeMemberNumber
        flag 3 (0x8L): viewModel.joeCardNumberVisible
        flag 4 (0x10L): viewModel.joeCardNumber
        flag 5 (0x20L): viewModel.joeLoggedIn
        flag 6 (0x40L): viewModel.loyaltyCode
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.joeMemberNumber.isEmpty() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.joeMemberNumber.isEmpty() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.loyaltyCode != null ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.loyaltyCode != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
