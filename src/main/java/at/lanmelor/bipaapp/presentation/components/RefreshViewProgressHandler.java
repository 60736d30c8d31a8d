/*
 * Drives a SwipeRefreshView's spinner from background-task progress. setRefreshView must be called
 * before showProgress, dismissProgress or any adapter update, since all of them act on that field.
 */
package at.lanmelor.bipaapp.presentation.components;

import at.lanmelor.bipaapp.presentation.widgets.SwipeRefreshView;

import javax.inject.Inject;

public class RefreshViewProgressHandler {

    private SwipeRefreshView mRefreshView;

    @Inject
    public RefreshViewProgressHandler() {
    }

    public SwipeRefreshView getRefreshView() {
        return mRefreshView;
    }

    public void setRefreshView(SwipeRefreshView refreshView) {
        mRefreshView = refreshView;
    }

    /**
     * Returns a UiAsyncTask progress handler that shows the spinner for true and hides it for
     * false. A null value cannot be unboxed, so only publish true or false.
     */
    public UiAsyncTask.ProgressHandler<Boolean> createProgressAdapter()
    {
        return new UiAsyncTask.ProgressHandler<Boolean>() {
            @Override
            public void setProgress(Boolean show)
            {
                if(show)
                {
                    showProgress();
                }
                else
                {
                    dismissProgress();
                }
            }
        };
    }

    public void showProgress()
    {
        mRefreshView.setRefreshing(true);
    }

    void dismissProgress()
    {
        mRefreshView.setRefreshing(false);
    }

}
