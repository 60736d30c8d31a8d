/*
 * Base fragment that reports a screen-open event each time it starts, using the name the subclass
 * returns from getScreenName; both injected fields must be set before onStart runs.
 */
package at.lanmelor.bipaapp.tracking;

import android.os.Bundle;

import at.lanmelor.bipaapp.presentation.base.BaseFragment;
import at.bluesource.commonservices.ILogger;

import javax.inject.Inject;

public abstract class TrackedFragment extends BaseFragment {
  @Inject public GoogleTagManagerEventSender mEventSender;
  @Inject public ILogger mLogger;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    String screenName = getScreenName();
    if (screenName != null) {
      trackScreenOpenEvent(screenName);
    } else {
      mLogger.e(this.getClass().getName(), "This screen has no name while opening");
    }
  }

  private void trackScreenOpenEvent(final String screenName) {
    // The screen name is stored first so that the no-argument pushOpenScreen sends this name
    // rather than one left behind by an earlier screen.
    mEventSender.setScreenName(this.getActivity(), screenName);
    mEventSender.pushOpenScreen();
  }

  protected abstract String getScreenName();
}
