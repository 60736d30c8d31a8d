package at.lanmelor.bipaapp.presentation.base;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Helpers that show this dialog under a tag, replacing any fragment already registered under the
 * same tag.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {
    /**
     * Embeds this dialog in an activity as a regular fragment
     * (used to embed a dialog in an {@link android.app.Activity}'s layout).
     *
     * @param activity        the activity hosting this dialog
     * @param tag             the dialog's tag (unique in activity)
     * @param contentViewId   the view container id (usually a frame layout in activity's layout)
     */
    public void embedDialog(FragmentActivity activity, String tag, int contentViewId) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        // Get current instance by tag
        Fragment currentDialog = activity.getSupportFragmentManager().findFragmentByTag(tag);

        // Remove previous dialog instance (if exists)
        if (currentDialog != null) {
            ft.remove(currentDialog);
        }

        // Display dialog as embedded fragment
        ft.add(contentViewId, this, tag);
        // Allowing state loss lets the embed run even after the activity saved its state, but the
        // change is then not restored on re-creation.
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the dialog as a {@link androidx.fragment.app.DialogFragment}.
     *
     * @param activity  the activity hosting this dialog
     * @param tag       the dialog's tag (unique in activity)
     */
    public void showDialog(FragmentActivity activity, String tag) {
        showDialog(activity, tag, true);
    }

    /**
     * Shows the dialog as a {@link androidx.fragment.app.DialogFragment}.
     *
     * @param activity  the activity hosting this dialog
     * @param tag       the dialog's tag (unique in activity)
     * @param allowStateLoss if the transaction may be committed with commitAllowingStateLoss()
     */
    public void showDialog(FragmentActivity activity, String tag, boolean allowStateLoss) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        // Get current instance by tag
        Fragment currentDialog = activity.getSupportFragmentManager().findFragmentByTag(tag);

        // Remove previous dialog instance (if exists)
        if (currentDialog != null) {
            // Removal and the new add share one transaction, so the old and new instance are never
            // both attached.
            ft.remove(currentDialog);
        }

        show(ft, tag, allowStateLoss);
    }

    /**
     * Returns the commit's back stack id. With allowStateLoss false, the superclass show commits
     * normally and throws if the state was already saved.
     */
    public int show(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        if (allowStateLoss) {
            transaction.add(this, tag);
            return transaction.commitAllowingStateLoss();
        }else {
            return super.show(transaction, tag);
        }
    }

    public static <T extends BaseDialogFragment>  T findExistingDialog(FragmentActivity activity, String tag, Class<T> clazz) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when the tag is unknown or the fragment is not of type clazz; subclasses of
        // clazz also match.
        if (dialog != null && clazz.isAssignableFrom(dialog.getClass())) {
            return (T) dialog;
        }

        return null;
    }
}
