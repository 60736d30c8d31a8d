/*
 * Dagger factory for RefreshViewProgressHandler, which has no dependencies, so one shared factory
 * instance serves every caller.
 */
package at.lanmelor.bipaapp.presentation.components;

import dagger.internal.Factory;

@SuppressWarnings("DoubleCheckedLocking")
public final class RefreshViewProgressHandler_Factory implements Factory<RefreshViewProgressHandler> {

    /**
     * Still builds a new handler on each call; only the factory itself is shared.
     */
    @Override
    public RefreshViewProgressHandler get() {
        return newInstance();
    }

    public static RefreshViewProgressHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RefreshViewProgressHandler newInstance() {
        return new RefreshViewProgressHandler();
    }


    /**
     * The holder class delays creating the single factory until create() is first called, and
     * relies on class initialization to make that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final RefreshViewProgressHandler_Factory INSTANCE = new RefreshViewProgressHandler_Factory();
    }
}
