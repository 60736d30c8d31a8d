/*
 * Declares the binding for activity_migrate_to_joe, which exposes no views as fields and carries
 * one bindable MigrateToJoeViewModel. Callers get an instance from the inflate or bind factories
 * and then call setViewModel. The concrete setter stores the model in mViewModel, which
 * getViewModel returns and the click handling reads.
 */
package at.lanmelor.bipaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeViewModel;

public abstract class ActivityMigrateToJoeBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called; it is protected so the concrete subclass can assign it.
   */
  @Bindable
  // variable 'viewModel'
  protected MigrateToJoeViewModel mViewModel;

  /**
   * Only the local-field count is forwarded, since no view of this layout is kept as a field.
   */
  protected ActivityMigrateToJoeBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(
      @Nullable MigrateToJoeViewModel viewModel);

  @Nullable
  public MigrateToJoeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMigrateToJoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrateToJoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityMigrateToJoeBinding>inflateInternal(inflater, R.layout.activity_migrate_to_joe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMigrateToJoeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrateToJoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMigrateToJoeBinding>inflateInternal(inflater, R.layout.activity_migrate_to_joe, null, false, component);
  }

  public static ActivityMigrateToJoeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMigrateToJoeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_migrate_to_joe.
    return (ActivityMigrateToJoeBinding)bind(component, view, R.layout.activity_migrate_to_joe);
  }
}
