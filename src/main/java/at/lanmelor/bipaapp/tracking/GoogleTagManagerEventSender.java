/*
 * Logs analytics events to Firebase Analytics, with event and parameter names read once from
 * string resources in the constructor. setScreenName records the current screen both in Firebase
 * and in mScreenName, which the no-argument pushOpenScreen later sends as an open-screen event.
 * Button presses are sent with a button id resolved from a string resource, plus optional content
 * fields. Every event passes through pushEvent, which also writes each parameter to the debug log.
 */
package at.lanmelor.bipaapp.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;

import at.lanmelor.bipaapp.R;
import at.bluesource.commonservices.ILogger;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

/*
 * this class is responsible for the event handling
 * within bipa using the google tag manager
 */
public class GoogleTagManagerEventSender {
  // event names
  private final String mEventOpenScreen;
  private final String mEventButtonPress;

  // parameter names
  private final String mParameterScreenName;
  private final String mParameterButtonId;
  private final String mParameterContent;
  private final String mParameterContentId;

  private final Context mContext;
  private final ILogger mLogger;
  private final FirebaseAnalytics mFirebase;
  /**
   * Last name given to setScreenName; it is null until then, and in that case pushOpenScreen()
   * logs a warning and sends nothing.
   */
  private String mScreenName;

  @Inject
  public GoogleTagManagerEventSender(ILogger logger, FirebaseAnalytics firebase, Application context) {
    mLogger = logger;
    mFirebase = firebase;
    mContext = context;

    // The resources are looked up once here, so the event and parameter names stay fixed for the
    // lifetime of this instance.
    mEventOpenScreen = context.getString(R.string.tm_event_open_screen);
    mEventButtonPress = context.getString(R.string.tm_event_button_press);

    mParameterScreenName = context.getString(R.string.tm_parameter_screen_name);
    mParameterButtonId = context.getString(R.string.tm_parameter_button_id);
    mParameterContent = context.getString(R.string.tm_parameter_content);
    mParameterContentId = context.getString(R.string.tm_parameter_content_id);
  }

  public void setScreenName(Activity activity, final String screenName) {
    mScreenName = screenName;

    mLogger.d(this.getClass().getName(), "set screen name to " + screenName);
    // Passing null as the class override lets Firebase use the activity's own class name.
    mFirebase.setCurrentScreen(activity, screenName, null);
  }

  public void pushOpenScreen(@StringRes int screenNameStringId) {
    pushOpenScreen(mContext.getString(screenNameStringId));
  }

  public void pushOpenScreen(final String screenName) {
    mLogger.i(this.getClass().getName(), "Send open Screen event");

    if (screenName == null) {
      mLogger.w(this.getClass().getName(), "Warning, screen name is null, no event is beeing sent");
      return;
    }

    // add params
    final Bundle params = new Bundle();
    params.putString(mParameterScreenName, screenName);
    pushEvent(mEventOpenScreen, params);
  }

  public void pushOpenScreen() {
    pushOpenScreen(mScreenName);
  }

  private void pushEvent(final String event, final Bundle params) {
    mLogger.d(this.getClass().getName(), "Push event " + event);
    mFirebase.logEvent(event, params);
    if (params != null) {
      // Each key is logged with its value; for example, a button press with content produces one
      // line for the button id and one for the content.
      for (String key : params.keySet()) {
        mLogger.d(this.getClass().getName(), "Parameter '" + key + "':'" + params.get(key) + "'");
      }
    }
  }

  public void pushButtonPress(@StringRes int buttonIdStringResource) {
    pushButtonPress(buttonIdStringResource, null, null);
  }


  public void pushButtonPress(@StringRes int buttonIdStringResource, final String content) {
    pushButtonPress(buttonIdStringResource, content, null);
  }

  public void pushButtonPress(
      @StringRes int buttonIdStringResource,
      final String content,
      final String contentId) {
    // The resource id must resolve to a string; otherwise getString throws
    // Resources.NotFoundException.
    final String buttonId = mContext.getString(buttonIdStringResource);

    final Bundle params = new Bundle();
    params.putString(mParameterButtonId, buttonId);

    // A null content or contentId is left out of the bundle rather than stored as null, so the
    // shorter overloads send only the button id plus whatever was given.
    if (content != null) {
      params.putString(mParameterContent, content);
    }

    if (contentId != null) {
      params.putString(mParameterContentId, contentId);
    }

    pushEvent(mEventButtonPress, params);
  }
}
