/*
 * Opens the phone dialer with the service line number taken from string resources. If the device
 * has no app that can dial, it logs the failure and shows a warning dialog that spells out the
 * number instead.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import at.lanmelor.bipaapp.R;

import javax.inject.Inject;

import timber.log.Timber;

public class ServiceLine {

    private AppDialogHelper mAppDialogHelper;

    @Inject
    public ServiceLine(AppDialogHelper appDialogHelper) {
        mAppDialogHelper = appDialogHelper;
    }

    public void callServiceLine(FragmentActivity activity) {
        Uri number = Uri.parse("tel:" + activity.getString(R.string.contact_service_line_number));
        // ACTION_DIAL only fills the number into the dialer; the user must still place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL).setData(number);
        try {
            activity.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Could not open dialer.");
            // The number is formatted into the message so the user can dial it by hand.
            mAppDialogHelper.displayDialog(activity.getString(R.string.service_line_no_phone_popup_title),
                    activity.getString(R.string.service_line_no_phone_popup_message, activity.getString(R.string.contact_service_line_number)),
                    R.drawable.popup_warning, activity.getString(R.string.common_button_ok));
        }
    }
}
