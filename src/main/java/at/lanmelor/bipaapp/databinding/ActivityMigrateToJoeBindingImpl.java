/*
 * Concrete binding for activity_migrate_to_joe: it captures the scroll view root, two buttons and
 * a text view, gives each clickable view a listener tagged with a source id, and forwards clicks
 * to the current MigrateToJoeViewModel. setViewModel registers the model as observed local field 0
 * and sets bit 0x1, but executeBindings acts only on bit 0x2, which invalidateAll sets. So the
 * listeners are attached on the first pass, and later model changes alter no view. Click handlers
 * read mViewModel at click time, so a new model takes effect without a rebind.
 */
package at.lanmelor.bipaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMigrateToJoeBindingImpl extends ActivityMigrateToJoeBinding implements at.lanmelor.bipaapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-only views are tracked, so the 4 slots requested below hold just the root and the
        // three bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final at.lanmelor.bipaapp.presentation.widgets.Button mboundView1;
    @NonNull
    private final at.lanmelor.bipaapp.presentation.widgets.Button mboundView2;
    @NonNull
    private final at.lanmelor.bipaapp.presentation.widgets.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityMigrateToJoeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMigrateToJoeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is used: slot 0, the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (at.lanmelor.bipaapp.presentation.widgets.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (at.lanmelor.bipaapp.presentation.widgets.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (at.lanmelor.bipaapp.presentation.widgets.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new at.lanmelor.bipaapp.generated.callback.OnClickListener(this, 3);
        // The integer given to each listener (1 and 2 for the buttons, 3 for the text view) comes
        // back as sourceId in _internalCallbackOnClick. All three listeners exist before
        // invalidateAll schedules the pass that attaches them.
        mCallback1 = new at.lanmelor.bipaapp.generated.callback.OnClickListener(this, 1);
        mCallback2 = new at.lanmelor.bipaapp.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no property and only this method sets it; it is what makes
                // executeBindings attach the listeners.
                mDirtyFlags = 0x2L;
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
        // Variable id 9 is viewModel; any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        // 9: viewModel
        if (9 == variableId) {
            setViewModel((at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel ViewModel) {
        // Observing the model as local field 0 routes its property notifications to onFieldChange;
        // passing null drops the previous registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces that this binding's viewModel property (id 9) changed, then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (field id 0) sets bit 0x1 and returns true; other ids
     * return false. Either way no view changes, because executeBindings ignores bit 0x1.
     */
    private boolean onChangeViewModel(at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set during the pass trigger a later
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel viewModel = mViewModel;
        // Example: right after construction dirtyFlags is 0x2, so the listeners are set; after a
        // later setViewModel alone it is 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel anew and does nothing when it is null, so taps before
        // setViewModel are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onJoeLoginClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onJoeRegisterClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onServiceLineClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
