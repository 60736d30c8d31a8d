/*
 * Dagger factory that supplies the FragmentActivity returned by
 * ActivityModule.provideFragmentActivity; it needs no provider, because that method takes no
 * arguments.
 */
package at.lanmelor.bipaapp.application.injection.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideFragmentActivityFactory implements Factory<FragmentActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideFragmentActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return provideFragmentActivity(module);
  }

  public static ActivityModule_ProvideFragmentActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideFragmentActivityFactory(module);
  }

  /**
   * A null from the module throws here instead of being injected.
   */
  public static FragmentActivity provideFragmentActivity(ActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFragmentActivity());
  }
}
