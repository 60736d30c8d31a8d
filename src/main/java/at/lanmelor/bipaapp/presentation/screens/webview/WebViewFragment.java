/*
 * Hosts a WebView that loads the app's web pages and bridges them to native login, cart count,
 * file downloads, location and image picking. initView dereferences mWebView, mProgressBar,
 * mToolbar and mAppBarHelper without null checks, so they must be set before it runs; it then
 * installs the custom clients, the "Native" JavaScript bridge and a download listener, and loads
 * the initial url. Every navigation and reload first copies cookies from the injected java.net
 * CookieManager into the WebView, and every finished page copies the WebView's cookies back,
 * keeping both stores in step. When the user is logged in, navigation waits for a cookie refresh
 * through reAuthenticate, and profile changes reload the page through a listener registered in
 * onCreate and removed in onDestroy.
 */
package at.lanmelor.bipaapp.presentation.screens.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.IDWRepository;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_;
import at.lanmelor.bipaapp.tracking.TrackedFragment;
import at.bluesource.commonservices.ILogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Also serves as the click listener for the login dialog built in login(); button ids 1, 2 and 3
 * from that dialog are matched in onClick.
 */
public class WebViewFragment extends TrackedFragment implements DialogInterface.OnClickListener {

    /**
     * Reported through getScreenName; stays null until setScreenName is called.
     */
    protected String mScreenName;

    /**
     * Loaded by initView if set before it runs; setUrl also navigates to it at once.
     */
    protected String url;
    protected String title;

    /**
     * Optional; updateNavigationButtons checks both for null and keeps their enabled state in line
     * with canGoBack and canGoForward.
     */
    protected View mBtnNavBack;
    protected View mBtnNavForward;

    /**
     * The Hafi web view
     */
    protected WebView mWebView;
    protected ProgressBar mProgressBar;

    @Inject
    AppDialogHelper mDialogHelper;

    @Inject
    ErrorHandler mErrorHandler;

    @Inject
    IUserRepository userRepository;

    /**
     * Never assigned in this class; every use checks it for null before building the basket or
     * guest checkout URL.
     */
    protected WebViewHelper mWebViewHelper;

    @Inject
    IDWRepository mIDWRepository;

    @Inject
    IShopManager mShopManager;

    /**
     * App-side cookie store that injectCookies copies into the WebView and that onPageFinished
     * fills back from it.
     */
    @Inject
    CookieManager mCookieManager;

    @Inject
    ILogger mLogger;

    protected Toolbar mToolbar;
    protected AppBarHelper mAppBarHelper;

    /**
     * With mRequiresLogin false, checkLogin returns at once; mRequiresJoeLoginChecks gates only
     * the two Joe dialogs, and mUserLocationEnabled gates both the permission request and the page
     * geolocation grant.
     */
    protected boolean mRequiresLogin = false;
    protected boolean mRequiresJoeLoginChecks = true;
    protected boolean mUserLocationEnabled = false;

    /**
     * RC_LOGIN goes to startActivityForResult for the login screen; the two permission codes let
     * onRequestPermissionsResult tell location and storage results apart.
     */
    private static final int RC_LOGIN = 234;
    private static final int REQUEST_PERMISSION_ACCESS_FINE_LOCATION = 10;
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 11;

    /**
     * File chooser callback stored by onShowFileChooser; imageLauncher's result handler hands the
     * picked URIs to it.
     */
    ValueCallback<Uri[]> imageFileCallBack;
    /**
     * Registered in a field initializer, so it exists before the fragment is created, which
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<String> imageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetMultipleContents(),
            uris -> {
                // The array is sized to the list so toArray fills it in place; an empty selection
                // hands the WebView an empty array.
                Uri[] uriArray = new Uri[uris.size()];
                if (imageFileCallBack != null) {
                    imageFileCallBack.onReceiveValue(uris.toArray(uriArray));
                }
            }
    );

    /**
     * Changes the app bar immediately, so mAppBarHelper must be set; the flag is also passed to
     * the Joe dialogs in checkLogin.
     */
    public void setShowBackButton(boolean showBackButton) {
        mShowBackButton = showBackButton;
        updateHomeButton();
    }

    private void updateHomeButton() {
        if (mShowBackButton) {
            mAppBarHelper.setBackButton(true);
        } else {
            mAppBarHelper.setMenuAppBar(true);
        }
    }

    /**
     * Reloads the page, which reinjects cookies, whenever the user profile changes.
     */
    private IUserRepository.ProfileListener mProfileListener = new IUserRepository.ProfileListener() {
        @Override
        public void onUserProfileChanged() {
            reload();
        }
    };

    private boolean mShowBackButton = false;
    private boolean mOpenLinksInWebView = true;
    private String mDownloadUrl = null;
    private String mDownloadFileName = null;

    private JavaScriptAdapter mJavaScriptAdapter = new JavaScriptAdapter();

    /**
     * Runs checkLogin right away; if the view is not ready yet it returns early, and onResume
     * repeats the check later.
     */
    void setRequiresLogin(boolean requiresLogin, boolean requiresJoeLoginChecks) {
        mRequiresLogin = requiresLogin;
        mRequiresJoeLoginChecks = requiresJoeLoginChecks;
        checkLogin();
    }

    /**
     * At most one dialog is shown, in order of priority: Joe login, then Joe link, then plain
     * login. With mRequiresJoeLoginChecks false, only isHafiLoggedIn is checked.
     */
    private void checkLogin() {

        // check login based on activity settings
        if (!(mRequiresLogin && isAdded() && getView() != null)) {
            return;
        }

        // login required -> account or joe login/link required -> dialog
        if (mRequiresJoeLoginChecks && userRepository.isJoeLoginRequired()) {
            mDialogHelper.displayJoeLoginDialog(mShowBackButton, BaseActivity.REQUEST_CODE_JOE_LOGIN);
        } else if (mRequiresJoeLoginChecks && userRepository.isJoeLinkRequired()) {
            mDialogHelper.displayJoeLinkRequiredDialog(mShowBackButton, BaseActivity.REQUEST_CODE_JOE_LOGIN);
        } else if (!userRepository.isHafiLoggedIn()) {
            mDialogHelper.displayLoginDialog(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        checkLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userRepository.removeProfileListener(mProfileListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields; they are null until this line, so userRepository can only be
        // used after it.
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);

        userRepository.addProfileListener(mProfileListener);
    }

    @Override
    protected String getScreenName() {
        return mScreenName;
    }

    void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /**
     * Hook called by CustomWebViewClient for URLs it does not handle itself. Returning false lets
     * the WebView load the URL; otherwise the URL goes to an ACTION_VIEW intent and true stops the
     * WebView from loading it.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mOpenLinksInWebView) {
            return false;
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            return true;
        }
    }

    void setOpenLinksInWebView(boolean openLinksInWebView) {
        mOpenLinksInWebView = openLinksInWebView;
    }

    protected void initView() {

        // check location permission
        checkLocationPermission();

        // init web view
        mWebView.setWebViewClient(new CustomWebViewClient());
        mProgressBar.setMax(100);
        mWebView.setWebChromeClient(new CustomWebChromeClient());

        // Below Lollipop the WebView is drawn with a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mDialogHelper.enableInlineMode(R.id.popup_container);

        WebSettings webSettings = mWebView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Adds ";BIPAapp" to the default user agent, so every request from this WebView
            // carries that marker.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + ";BIPAapp");
        }

        // Exposes JavaScriptAdapter to page scripts as "Native", so pages can call Native.login()
        // and Native.cart(count); only its @JavascriptInterface methods are reachable.
        mWebView.addJavascriptInterface(mJavaScriptAdapter, "Native");
        mWebView.getSettings().setAllowFileAccess(true);

        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // Kept in fields rather than passed along, because startFileDownload may have to
                // run again from onRequestPermissionsResult after the storage permission is
                // granted.
                mDownloadUrl = url;

                // The saved name is "bipa_" plus a local timestamp plus the guessed extension.
                // Example: report.pdf splits into [report, pdf], giving ".pdf"; archive.tar.gz
                // keeps ".gz"; data.backup has a last part over four characters, and a name with
                // no dot has only one part, so both get no extension.
                String filenameBase = String.format("bipa_%s", new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date()));
                String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
                String[] filenameParts = filename.split("\\.");
                String fileExtension = "";
                if (filenameParts.length >= 2) {
                    String lastPart = filenameParts[filenameParts.length - 1];
                    if (lastPart.length() <= 4)
                        fileExtension = "." + lastPart;
                }

                filename = filenameBase + fileExtension;
                mDownloadFileName = filename;

                startFileDownload();

            }
        });

        // init action bar
        initActionBar(title);

        // Sets the back and forward buttons before the first page loads, when nothing is in
        // history yet.
        updateNavigationButtons();

        // navigate to initial url
        if (this.url != null) {
            navigateToURL(this.url);
        }
    }

    private void initActionBar(String title) {
        mAppBarHelper.enableActionBar(mToolbar);
        if (title != null) {
            mAppBarHelper.setTitle(title);
        }

        // set back button / menu
        updateHomeButton();
    }


    /**
     * Navigate to specified URL using the web view
     *
     * @param url see {@link at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper}
     */
    protected void navigateToURL(final String url) {
        // A null url does nothing. When logged in, the page only loads if reAuthenticate reports a
        // successful refresh; if the refresh returns false or throws, nothing is loaded.
        if (url != null) {
            if (userRepository.isHafiLoggedIn()) {
                reAuthenticate(new AuthenticatedCallback() {
                    @Override
                    public void onAuthenticated() {
                        performNavigation(url);
                    }
                });
            } else {
                performNavigation(url);
            }
        }
    }

    /**
     * Refreshes cookies synchronously on the calling thread. On success it runs the callback, or
     * reloads the current page when the callback is null. Any exception is logged and passed to
     * mErrorHandler instead of being rethrown.
     */
    protected void reAuthenticate(AuthenticatedCallback callback) {
        try {
            mLogger.i(getClass().getName(), "reAuthenticate is calling cookieExpiredHandler now");
            // trying to refresh all cookies in background (e.g. N0 cookie)
            if (mIDWRepository.getCookieExpiredHandler().onCookieBecameInvalid()) {
                mLogger.i(getClass().getName(), "reAuthenticate succeeded, reloading webpage");

                if(callback == null) {
                    reload();
                }else{
                    callback.onAuthenticated();
                }
            }
        } catch (Exception ex) {
            mLogger.w(getClass().getName(), ex.getMessage(), ex);
            mErrorHandler.handleCommonError(ex, 263, true);
        }
    }

    /**
     * Cookies are injected before loadUrl so the request carries them; loading is skipped if the
     * WebView is missing or the fragment is detached.
     */
    protected void performNavigation(String url) {
        injectCookies();
        if (mWebView != null && isAdded()) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Same order as performNavigation: cookies first, so the reloaded page sees the current app
     * cookies.
     */
    protected void reload() {
        injectCookies();
        if (mWebView != null && isAdded()) {
            mWebView.reload();
        }
    }

    private void injectCookies() {
        List<HttpCookie> cookies = mCookieManager.getCookieStore().getCookies();
        android.webkit.CookieManager.getInstance().removeAllCookie();
        for (HttpCookie cookie : cookies) {
            mLogger.d(getClass().getName(), cookie.toString());
            android.webkit.CookieManager.getInstance().setCookie("https://" + cookie.getDomain() + cookie.getPath(), cookie.toString());
        }
    }

    /**
     * Called from the JavaScript bridge. A logged-out user gets a three-button dialog whose ids 1
     * to 3 come back to onClick; a logged-in user gets a cookie refresh followed by a reload,
     * because the callback is null.
     */
    protected void login() {
        if(!userRepository.isHafiLoggedIn()){
            mEventSender.pushOpenScreen(R.string.tm_screen_login_overlay);
            mDialogHelper.displayDialog(getString(R.string.shop_checkout_alert_section_login_title), null, null, this,
                    new AppDialogHelper.ButtonDescriptor[]{
                     new AppDialogHelper.ButtonDescriptor(1, getString(R.string.shop_checkout_alert_login_button), true),
                     new AppDialogHelper.ButtonDescriptor(2, getString(R.string.shop_checkout_alert_guest_order_button), getString(R.string.shop_checkout_alert_section_guest_title),
                             getString(R.string.shop_checkout_alert_section_guest_message), false),
                     new AppDialogHelper.ButtonDescriptor(3, getString(R.string.common_button_cancel), false)
                    });
        }else{
            reAuthenticate(null);
        }
    }

    private void cart(int count) {
            mShopManager.setCartCountExternally(count);
    }

    /**
     * Only RESULT_OK on an attached fragment leads on to the basket page; other results are
     * ignored.
     */
    protected void onLoginResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK && isAdded()) {
            if(mWebViewHelper != null) {
                navigateToURL(mWebViewHelper.buildWebUrl(R.string.url_basket));
            }
        }
    }

    /**
     * Needs mAppBarHelper to be set, since it updates the app bar at once.
     */
    public void setTitle(String title) {
        this.title = title;
        mAppBarHelper.setTitle(this.title);
    }

    /**
     * If mWebView is not set yet, performNavigation skips the load, and initView later loads the
     * stored url.
     */
    public void setUrl(String url) {
        this.url = url;
        navigateToURL(this.url);
    }

    /**
     * Called on page start, finish, error and each progress change, so the buttons follow the
     * WebView's history.
     */
    private void updateNavigationButtons() {
        if (mBtnNavBack != null) {
            mBtnNavBack.setEnabled(mWebView.canGoBack());
        }
        if (mBtnNavForward != null) {
            mBtnNavForward.setEnabled(mWebView.canGoForward());
        }
    }

    protected void onNavBack() {
        if (mWebView.canGoBack())
            mWebView.goBack();
    }

    protected void onNavForward() {
        if (mWebView.canGoForward())
            mWebView.goForward();
    }

    /**
     * Ids match the ButtonDescriptors built in login(): 1 opens the login screen for a result, 2
     * goes to guest checkout, 3 cancels. The dialog is dismissed for every id, including unknown
     * ones.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 1:
                mEventSender.pushButtonPress(R.string.tm_button_login_overlay_guest_login);
                startActivityForResult(LoginActivity_.intent(this).get(), RC_LOGIN);
                break;
            case 2:
                mEventSender.pushButtonPress(R.string.tm_button_login_overlay_guest_checkout);

                if(isAdded() && mWebViewHelper != null) {
                    navigateToURL(mWebViewHelper.buildWebUrl(R.string.url_guest_checkout));
                }
                break;
            case 3:
                mEventSender.pushButtonPress(R.string.tm_button_login_overlay_cancel);
                break;
        }
        mDialogHelper.dismissDialog();
    }

    /**
     * Does nothing unless there is an activity and a pending URL and file name. If the permission
     * is missing, it is requested and the fields stay set so the grant result can retry. After
     * enqueueing they are cleared, so a second grant callback does not download again.
     */
    private void startFileDownload () {
        Activity activity = getActivity();
        if (activity != null && mDownloadUrl != null && mDownloadFileName != null) {
            if (checkExternalStoragePermission(activity)) {
                if (isExternalStorageWritable()) {

                    // download file
                    DownloadManager downloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    if (downloadManager != null) {
                        // Sends the WebView's cookies for the URL as a Cookie header, so the
                        // download manager makes the request with the same session as the page,
                        // and saves the file under the public Downloads folder.
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl))
                                .addRequestHeader("Cookie", android.webkit.CookieManager.getInstance().getCookie(mDownloadUrl))
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mDownloadFileName);
                        request.allowScanningByMediaScanner();
                        downloadManager.enqueue(request);
                    }
                    // reset parameters
                    mDownloadUrl = null;
                    mDownloadFileName = null;

                }
            }
        }
    }

    /**
     * When storage is not mounted, it shows a toast and logs to Crashlytics; the pending download
     * fields stay set in that case.
     */
    private boolean isExternalStorageWritable() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            Toast.makeText(getContext(), R.string.toast_external_storage_not_available, Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Cannot download file because external storage is not writable.");
            return false;
        }
    }

    /**
     * Asks only when location is enabled for this screen, the permission is missing and no
     * rationale is due; after a denial that calls for a rationale, no request is made here.
     */
    private void checkLocationPermission() {
        Context context = getContext();
        if (context != null && mUserLocationEnabled &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Returns false right after requesting, so the caller stops; the answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean checkExternalStoragePermission(Context context) {
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
            return false;
        } else {
            return true;
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISSION_ACCESS_FINE_LOCATION:
                // after user location is allowed, reload page so that user location is now shown
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reload();
                }
                break;
            case REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE:
                // A grant resumes the pending download. A denial where no rationale should be
                // shown is treated as final, and a dialog offers to open the app's settings
                // through button 1.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startFileDownload();
                    } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        // never ask again
                        mDialogHelper.displayDialog(R.string.permission_request_write_external_storage_title, R.string.permission_request_write_external_storage_msg, R.drawable.popup_warning,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialogHelper.dismissDialog();
                                        if (which == 1) {
                                            // Opens the system details screen for this app's
                                            // package, where the permission can be turned on.
                                            startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getContext().getPackageName())));
                                        }
                                    }
                                },
                                new AppDialogHelper.ButtonDescriptor[]{
                                        new AppDialogHelper.ButtonDescriptor(1, getString(R.string.permission_request_write_external_storage_button), true),
                                        new AppDialogHelper.ButtonDescriptor(2, getString(R.string.common_button_cancel), false)
                                });
                    }
                }
        }
    }

    /**
     * Empty hook for subclasses; CustomWebViewClient calls it after the page's cookies have been
     * saved.
     */
    protected void onPageFinished(WebView view, String url) {
    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.contains("maps.google.com")) {

                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https://" + url;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;

            } else if (url.startsWith("mailto:")) {
                return true;
            }

            // Other URLs go to the fragment's hook, so mOpenLinksInWebView decides whether they
            // load in place.
            return WebViewFragment.this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            updateNavigationButtons();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // save any cookies that might have been set by website (otherwise only cookie will remain is N0 cookie)
            String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                // Example: "a=1; b=2" becomes "a=1" and "b=2"; each is parsed and stored for the
                // page's host with path "/". A cookie that fails to parse is logged and skipped
                // without stopping the rest.
                String[] cookiesArray = cookies.split("; ");
                for (String cookieValue : cookiesArray) {
                    try {
                        URI uri = URI.create(url);
                        HttpCookie cookie = HttpCookie.parse(cookieValue).get(0);
                        cookie.setDomain(uri.getHost());
                        cookie.setPath("/");
                        mCookieManager.getCookieStore().add(uri, cookie);
                    } catch (Exception ex) {
                        Timber.e(ex, "Could not add cookie to cookie store.");
                    }
                }
            }

            // Subclass hook runs only after the cookies are synced, so it sees the updated app
            // store.
            WebViewFragment.this.onPageFinished(view, url);
            updateNavigationButtons();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            updateNavigationButtons();
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // handle basic auth, e.g. for JOE -> ignored for now
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // handle ssl errors -> default: no accept all certificates (for safety reasons)
        }
    }

    private class CustomWebChromeClient extends WebChromeClient {

        private CustomWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                // The bar is shown only between 1 and 99 and hidden at 0 and 100.
                mProgressBar.setVisibility((newProgress > 0 && newProgress < 100) ? View.VISIBLE : View.GONE);
            }
            updateNavigationButtons();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            Context context = getContext();
            // Grants geolocation to the origin only when this screen enables location and the app
            // already holds the permission; retain false means the grant is not remembered across
            // loads.
            if (context != null && isAdded() && mUserLocationEnabled &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            imageLauncher.launch("image/*");
            imageFileCallBack = filePathCallback;
            return true;
        }

    }

    /**
     * Bridge object added as "Native"; each method forwards to the fragment.
     */
    private class JavaScriptAdapter {

        @JavascriptInterface
        public void login() {
            WebViewFragment.this.login();
        }

        @JavascriptInterface
        public void cart(String count) {
            // The count comes from the page as a string; a non-numeric value makes parseInt throw
            // NumberFormatException before the cart is updated.
            int cartCount = Integer.parseInt(count);
            WebViewFragment.this.cart(cartCount);
        }
    }

    /**
     * reAuthenticate invokes it only after a successful cookie refresh.
     */
    public interface AuthenticatedCallback{
        void onAuthenticated();
    }
}
