/*
 * Settings screen that shows a list of heading, button and version rows. onCreate injects
 * dependencies through the application's component. initView, reached once the view is bound, sets
 * up the toolbar and the progress mode. onResume and logout rebuild the list through initListView,
 * which picks cells from the user repository's login state. Each cell draws its own row and
 * handles its own tap: the adapter delegates view type and row building to the cell, and the
 * list's item listener forwards taps to it. Every tap pushes a tracking event through mEventSender
 * before it opens a web view, the login screen or a logout confirmation dialog.
 */
package at.lanmelor.bipaapp.presentation.screens.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import at.lanmelor.bipaapp.BuildConfig;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.data.database.persistenceentities.Customer;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper;
import at.lanmelor.bipaapp.presentation.widgets.TextView;
import at.lanmelor.bipaapp.tracking.TrackedFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends TrackedFragment
{

    /**
     * The view fields below are set by SettingsFragment_ once the view exists and nulled again in
     * its onDestroyView.
     */
    Toolbar mToolbar;

    ListView mListView;

    TextView mVersionCodeText;

    /**
     * Both helpers are obtained in SettingsFragment_.init_, which runs before onCreate's
     * injection.
     */
    AppBarHelper mAppBarHelper;

    WebViewHelper mWebViewHelper;

    /**
     * Injected fields stay null until onCreate runs the component's inject. mEventSender, which
     * the click handlers use, comes from TrackedFragment in the same pass.
     */
    @Inject
    IUserRepository userRepository;
    @Inject
    ErrorHandler mErrorHandler;
    @Inject
    DialogProgressHandler mProgressHandler;
    @Inject
    AppDialogHelper mAppDialogHelper;

    /**
     * Replaced on every rebuild. The item listener reads this field at tap time, so it looks the
     * cell up in the current list.
     */
    private SettingsAdapter mListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Builds an activity-scoped component with this fragment as the module argument and fills
        // the @Inject fields.
        BipaApplication_.getInstance().appComponent
                        .activityComponent(new ActivityModule(this))
                        .inject(this);
    }

    /**
     * Runs from SettingsFragment_.onViewChanged, after the toolbar is bound and after onCreate's
     * injection; it needs both.
     */
    void initView()
    {
        mProgressHandler.setMode(DialogProgressHandler.Mode.SENDING);
        mAppBarHelper.enableActionBar(mToolbar);
        mAppBarHelper.setMenuAppBar(true);
        mAppBarHelper.setTitle(getString(R.string.settings));
    }

    private void logout()
    {
        // The list is rebuilt only after this call returns, so the cells read the repository's
        // state after logout.
        userRepository.logoutBlocking();
        initListView();
    }

    private void startWebViewActivity(final int mTitleId, final String mDataString, final String mScreenName)
    {
        // Resolves the title resource, then delegates to the String overload.
        startWebViewActivity(getString(mTitleId), mDataString, mScreenName);
    }

    private void startWebViewActivity(final String mTitle, final String mDataString, final String mScreenName)
    {
        // The screen name is passed to the web view activity together with the title and the URL.
        WebViewActivity_.intent(this).title(mTitle).url(mDataString).mScreenName(mScreenName).start();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Rebuilding on every resume picks up any change to the login state made while another
        // activity, such as LoginActivity_, was on top.
        initListView();
    }

    private void initListView()
    {
        // getString and getContext need the fragment attached to its host, so the rebuild is
        // skipped when it is not. logout can reach this method from a dialog callback.
        if (!isAdded())
        {
            return;
        }
        // Rows appear in insertion order: the optional online-shop section, the app section with
        // login or logout, the info section, then the version row.
        final List<SettingsCell> settingsCells = new ArrayList<>();

        // The online-shop heading and its button appear only while isHafiLoggedIn holds; this
        // check is independent of getCurrentUser below.
        if (userRepository.isHafiLoggedIn())
        {
            // online shop section
            settingsCells.add(new SettingsHeading(getString(R.string.settings_heading_online_shop)));

            // show my bipa
            final View.OnClickListener myBipaClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mEventSender.pushButtonPress(R.string.tm_button_settings_my_bipa);
                    // Title, URL and screen name are passed as resource ids. The three flags are
                    // handed to WebViewHelper unchanged.
                    final Intent mWebviewIntent = mWebViewHelper.getActivityIntent(
                            R.string.settings_my_bipa,
                            R.string.url_mybipa,
                            R.string.tm_screen_my_bipa,
                            true,
                            true,
                            false);
                    SettingsFragment.this.startActivity(mWebviewIntent);
                }
            };
            settingsCells.add(new SettingsButton(getString(R.string.settings_my_bipa), myBipaClickListener));
        }

        // app section
        settingsCells.add(new SettingsHeading(getString(R.string.settings_heading_app)));

        final Customer mCurrentCustomer = userRepository.getCurrentUser();

        // A null customer selects the login button. Otherwise the logout button is shown, with the
        // customer's email as sub text.
        if (mCurrentCustomer == null)
        {
            // not logged in
            SettingsButton loginButton = new SettingsButton(getString(R.string.settings_login), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mEventSender.pushButtonPress(R.string.tm_button_settings_login);
                    LoginActivity_.intent(getContext()).start();
                }
            });
            settingsCells.add(loginButton);
        }
        else
        {
            // logged in
            final View.OnClickListener logoutClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mEventSender.pushButtonPress(R.string.tm_button_settings_logout);
                    final DialogInterface.OnClickListener actionListener = new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            // whichButton is compared with 0, the id given to the log-out
                            // descriptor below. Any other value, such as the cancel id 1, only
                            // closes the dialog.
                            if (whichButton == 0)
                            {
                                mEventSender.pushButtonPress(R.string.tm_button_settings_actual_logout);
                                logout();
                            }
                            // The dialog is dismissed for both buttons; on log out this happens
                            // after logout has rebuilt the list.
                            mAppDialogHelper.dismissDialog();
                        }
                    };
                    final List<AppDialogHelper.ButtonDescriptor> buttons = new ArrayList<>();
                    // The ids 0 and 1 are the values actionListener tests. The third argument
                    // differs between the two buttons; its meaning is defined in AppDialogHelper.
                    buttons.add(new AppDialogHelper.ButtonDescriptor(0,
                            getString(R.string.settings_log_out), true));
                    buttons.add(new AppDialogHelper.ButtonDescriptor(1,
                            getString(R.string.common_button_cancel), false));

                    mAppDialogHelper.displayDialog(R.string.settings_logout_alert_title, R.string.settings_logout_alert_message,
                            R.drawable.popup_abmelden, actionListener, buttons);
                }
            };

            // A null or empty email hides the sub-text line, as SettingsButton.getView shows.
            settingsCells.add(new SettingsButton(getString(R.string.settings_log_out),
                    mCurrentCustomer.getEmail(), logoutClickListener));
        }

        settingsCells.add(new SettingsHeading(getString(R.string.settings_heading_info)));

        // open general terms activity
        final View.OnClickListener generalTermsClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mEventSender.pushButtonPress(R.string.tm_button_settings_terms);
                startWebViewActivity(R.string.settings_show_terms,
                        "https://shop.example/"
                                + getString(R.string.url_terms),
                        getString(R.string.tm_screen_terms));
            }
        };

        settingsCells.add(new SettingsButton(getString(R.string.settings_show_terms),
                generalTermsClickListener));

        // open privacy activity
        final View.OnClickListener privacyClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mEventSender.pushButtonPress(R.string.tm_button_settings_privacy);
                // Unlike terms and imprint, the privacy resource holds the whole URL. toString
                // turns the CharSequence returned by getText into a plain String.
                startWebViewActivity(R.string.settings_privacy,
                        getText(R.string.url_privacy_terms).toString(),
                        getString(R.string.tm_screen_privacy));
            }
        };

        settingsCells.add(new SettingsButton(getString(R.string.settings_privacy), privacyClickListener));

        // open legal notice activity
        final View.OnClickListener legalNoticeClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mEventSender.pushButtonPress(R.string.tm_button_settings_impressum);
                startWebViewActivity(R.string.settings_legal_notice,
                        "https://shop.example/"
                                + getString(R.string.url_imprint),
                        getString(R.string.tm_screen_imprint));
            }
        };

        settingsCells.add(new SettingsButton(getString(R.string.settings_legal_notice), legalNoticeClickListener));


        // The version row comes last and ignores taps.
        settingsCells.add(new SettingsVersion());


        // set adapter
        mListAdapter = new SettingsAdapter(getContext(), settingsCells);
        // The adapter is recreated on every rebuild, which discards the earlier cells and their
        // listeners.
        mListView.setAdapter(mListAdapter);

        // add listener for item clicks
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // Forwards the tap to the cell's own onClick. Headings without a listener and the
            // version cell do nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // trigger click handler
                try
                {
                    // get cell at the position
                    SettingsCell cell = mListAdapter.getItem(position);
                    // trigger onClick handler
                    cell.onClick(view);
                } catch (Exception ignored)
                {
                }
            }
        });
    }

    @Override
    protected String getScreenName()
    {
        // Returns the tracking screen name from resources.
        return getString(R.string.tm_screen_settings);
    }

    /**
     * Contract shared by the three cell kinds: a view type for row recycling, row building from an
     * optional recycled view, and a tap action.
     */
    private interface SettingsCell
    {

        /**
         * Ordinals 0 to 2 serve as adapter view types. The adapter reports values().length as the
         * type count, so a new constant adds a type on its own.
         */
        enum CellType
        {
            SETTINGS_HEADING,
            SETTINGS_BUTTON,
            SETTINGS_VERSION
        }

        int getViewType();

        /**
         * view is either null or a recycled row of the same type, because the adapter keys
         * recycling on getViewType.
         */
        View getView(LayoutInflater inflater, View view);

        /**
         * Called from the list's item listener, not from the row's own click handling.
         */
        void onClick(View view);
    }

    public class SettingsVersion implements SettingsCell
    {

        @Override
        public int getViewType()
        {
            return CellType.SETTINGS_VERSION.ordinal();
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView)
        {
            // A recycled row is reused as given; only a null one is inflated.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.settings_version_cell, null);
            // set label
            TextView headerText = convertView.findViewById(R.id.settings_header_text);
            headerText.setText(R.string.settings_version);
            // set version code
            TextView versionText = convertView.findViewById(R.id.settings_version_text);
            // Shows the version name and code. For example, VERSION_NAME 2.1.0 and VERSION_CODE 45
            // give 2.1.0 (45).
            versionText.setText(BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");

            return convertView;
        }

        /**
         * Taps on the version row have no effect.
         */
        @Override
        public void onClick(View view) {}
    }

    /**
     * Section title row. It accepts a click listener, but none of the headings built in this class
     * pass one.
     */
    public class SettingsHeading implements SettingsCell
    {
        private String text = null;
        private View.OnClickListener clickListener;

        public SettingsHeading(final String text)
        {
            this(text, null);
        }

        public SettingsHeading(final String text, final View.OnClickListener clickListener)
        {
            if (text != null)
            {
                this.text = text;
            }
            this.clickListener = clickListener;
        }

        @Override
        public int getViewType()
        {
            return CellType.SETTINGS_HEADING.ordinal();
        }

        @Override
        public View getView(final LayoutInflater inflater, View convertView)
        {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.settings_header_cell, null);

            TextView headerText = convertView.findViewById(R.id.settings_header_text);
            // The title is set on every call, so a recycled row loses the previous heading's text.
            headerText.setText(text);
            return convertView;
        }

        @Override
        public void onClick(View view)
        {
            // Without a listener, a tap is ignored.
            if (clickListener != null)
                clickListener.onClick(view);
        }
    }

    /**
     * Tappable row with a label, an optional sub text and an optional listener.
     */
    public class SettingsButton implements SettingsCell
    {
        private String text = null;
        private String subText = null;
        private View.OnClickListener clickListener;

        public SettingsButton(final String text)
        {
            this(text, null, null);
        }

        public SettingsButton(final String text, final View.OnClickListener clickListener)
        {
            this(text, null, clickListener);
        }

        public SettingsButton(final String text, final String subText)
        {
            this(text, subText, null);
        }

        /**
         * Every other constructor delegates here. Missing values stay null, which getView treats
         * like empty strings.
         */
        public SettingsButton(final String text, final String subText, final View.OnClickListener clickListener)
        {
            if (text != null)
            {
                this.text = text;
            }
            if (subText != null)
            {
                this.subText = subText;
            }
            this.clickListener = clickListener;
        }

        @Override
        public int getViewType()
        {
            return CellType.SETTINGS_BUTTON.ordinal();
        }

        @Override
        public View getView(final LayoutInflater inflater, View convertView)
        {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.settings_button_cell, null);

            // A null or empty label leaves the text view as inflated, or as last set on a recycled
            // row.
            if (text != null && text.length() > 0)
            {
                TextView buttonText = convertView.findViewById(R.id.settings_button_text);
                buttonText.setText(text);
            }
            TextView buttonSubText = convertView.findViewById(R.id.settings_button_sub_text);
            // The sub text is hidden with GONE so the row collapses, and made visible again when a
            // recycled row gets a non-empty value.
            if (subText != null && subText.length() > 0)
            {
                buttonSubText.setText(subText);
                buttonSubText.setVisibility(View.VISIBLE);
            }
            else
            {
                buttonSubText.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public void onClick(View view)
        {
            if (clickListener != null)
                clickListener.onClick(view);
        }
    }

    /**
     * Adapter that lets each cell draw its own row. 0 is passed as the resource id because getView
     * is overridden, so ArrayAdapter never inflates that resource.
     */
    public static class SettingsAdapter extends ArrayAdapter<SettingsCell>
    {

        private LayoutInflater mInflater;

        public SettingsAdapter(Context context, List<SettingsCell> elements)
        {
            super(context, 0, elements);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position)
        {
            // Returns the cell's ordinal, so ListView hands each cell only rows of its own kind.
            return getItem(position).getViewType();
        }

        @Override
        public int getViewTypeCount()
        {
            // Three types here; every value returned by getItemViewType must be below this count.
            return SettingsCell.CellType.values().length;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent)
        {
            // The parent is ignored, and cells inflate their rows with no root.
            return getItem(position).getView(mInflater, convertView);
        }

    }
}
