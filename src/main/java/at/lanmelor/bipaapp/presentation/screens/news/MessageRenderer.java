/*
 * Turns a stored notification message into the title, body text and tap action shown in the news
 * stream, choosing each by the message's notification type. Title and content come from string
 * resources, filled in from the referenced voucher, the current customer or the shop manager's
 * cart figures. Unknown types, or missing voucher or customer data, yield null. hasMessageDetails
 * tells a caller whether a tap does anything and showMessageDetails performs it, so the two must
 * stay in step. The injected activity is both the source of resources and the context that starts
 * the detail screens.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.app.Activity;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.business.entities.legacy.ReweGender;
import at.lanmelor.bipaapp.data.database.persistenceentities.Customer;
import at.lanmelor.bipaapp.data.database.persistenceentities.NotificationMessage;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;
import at.lanmelor.bipaapp.presentation.screens.login.MigrateToJoeActivity_;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherDetailActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import java.util.Date;

import javax.inject.Inject;

public class MessageRenderer {
    @Inject
    public MessageRenderer(Activity context, IVoucherManager voucherManager, IUserRepository userRepository,
                           IShopManager shopManager, GoogleTagManagerEventSender eventSender) {
        this.mContext = context;
        this.mVoucherManager = voucherManager;
        this.userRepository = userRepository;
        this.mShopManager = shopManager;
        // The web view helper is obtained from the activity here rather than injected, so it is
        // bound to that same activity.
        this.mWebViewHelper = WebViewHelper_.getInstance_(mContext);
        this.mEventSender = eventSender;
    }

    private Activity mContext;
    private GoogleTagManagerEventSender mEventSender;
    private IUserRepository userRepository;
    private IVoucherManager mVoucherManager;
    private IShopManager mShopManager;
    private WebViewHelper mWebViewHelper;

    // Notification types: 9 and 10 reference a voucher, 11 welcome back, 12 birthday,
    // 13 new year, 14 christmas, 15 shopping basket, 16 migration info.
    public String getMessageTitle(NotificationMessage message) {
        switch (message.getNotificationType()) {
            case NotificationMessage.NT_VOUCHER_EXPIRE: {
                Voucher referencedVoucher = message.getReferencedVoucher();
                // An expiry message whose voucher is missing falls through to the final null
                // return instead of failing.
                if (referencedVoucher != null) {
                    return createValidUntilText(referencedVoucher);
                }
                break;
            }
            case NotificationMessage.NT_VOUCHER_NEW: {
                return mContext.getString(R.string.news_stream_new_voucher_title);
            }
            case NotificationMessage.NT_WELCOME: {
                Customer customer = userRepository.getCurrentUser();
                // Without a logged-in customer there is no first name to insert, so the title
                // becomes null.
                if (customer != null) {
                    return mContext.getString(R.string.news_generated_message_welcoming_login_title,
                            customer.getFirstName());
                }
                break;
            }
            case NotificationMessage.NT_BIRTHDAY: {
                return mContext.getString(R.string.news_generated_message_birthday_title);
            }
            case NotificationMessage.NT_NEWYEAR: {
                return mContext.getString(R.string.news_generated_message_newyear_title);
            }
            case NotificationMessage.NT_XMAS: {
                return mContext.getString(R.string.news_generated_message_xmas_title);
            }
            case NotificationMessage.NT_CART: {
                return mContext.getString(R.string.news_generated_message_basket_title);
            }
            case NotificationMessage.NT_JOE_MIGRATION: {
                return mContext.getString(R.string.news_generated_message_migration_title);
            }
        }
        // Null means no title; any type not listed above also ends here.
        return null;
    }

    /**
     * For example, remainingDays 3 fills the days-valid string with 3, and 0 picks the valid-today
     * text. Any other value, negative included, goes into the days-valid string.
     */
    private String createValidUntilText(Voucher voucher) {
        String validUntilText;
        // Days are counted from the current moment, so the same voucher can show a different title
        // on a later day.
        int remainingDays = voucher.getRemainingDays(new Date());
        if (remainingDays != 0) {
            validUntilText = mContext.getString(R.string.news_stream_voucher_days_valid, remainingDays);
        } else {
            validUntilText = mContext.getString(R.string.news_stream_voucher_only_valid_today);
        }
        return validUntilText;
    }

    /**
     * This set must match the branches in showMessageDetails (9 and 10 with a referenced voucher,
     * 15, 16). Types 11–14 have no tap action.
     */
    public boolean hasMessageDetails(NotificationMessage message) {
        int type = message.getNotificationType();
        // && binds tighter than ||, so the voucher check applies only to the two voucher types.
        // Cart and migration messages always report details.
        if ((type == NotificationMessage.NT_VOUCHER_EXPIRE || type == NotificationMessage.NT_VOUCHER_NEW)
                && message.getReferencedVoucher() != null
                || type == NotificationMessage.NT_CART
                || type == NotificationMessage.NT_JOE_MIGRATION) {
            return true;
        }
        return false;
    }

    public void showMessageDetails(NotificationMessage message) {
        int type = message.getNotificationType();
        // Types 9 and 10 open the referenced voucher; without one they do nothing. The tracking
        // event is pushed before the detail screen starts.
        if ((type == NotificationMessage.NT_VOUCHER_EXPIRE || type == NotificationMessage.NT_VOUCHER_NEW) && message.getReferencedVoucher() != null) {
            // The voucher's title and id go to the tracking event as extra parameters, and the
            // same id is passed to the voucher detail screen as its extra.
            mEventSender.pushButtonPress(R.string.tm_button_newsstream_voucher, message.getReferencedVoucher().getTitle(), message.getReferencedVoucher().getId());
            VoucherDetailActivity_.intent(mContext).mVoucherId(message.getReferencedVoucher().getId()).start();
        } else if (type == NotificationMessage.NT_CART) {
            mEventSender.pushButtonPress(R.string.tm_button_newsstream_basket);
            // The basket page opens through an intent built by the web view helper and is started
            // from the same activity.
            mContext.startActivity(mWebViewHelper.getShoppingBasketActivityIntent());
        } else if (type == NotificationMessage.NT_JOE_MIGRATION) {
            // Migration messages start the migration screen without a tracking event, unlike the
            // two branches above.
            MigrateToJoeActivity_
                    .intent(mContext)
                    .start();
        }
    }

    public String getMessageContent(NotificationMessage message) {
        switch (message.getNotificationType()) {
            case NotificationMessage.NT_VOUCHER_EXPIRE:
            // Both voucher types share one branch: the body is the voucher title, or null when no
            // voucher is attached.
            case NotificationMessage.NT_VOUCHER_NEW: {
                Voucher referencedVoucher = message.getReferencedVoucher();
                if (referencedVoucher != null) {
                    return referencedVoucher.getTitle();
                }
                break;
            }
            case NotificationMessage.NT_WELCOME: {
                return mContext.getString(R.string.news_generated_message_welcoming_login_content);
            }
            case NotificationMessage.NT_BIRTHDAY: {
                // The birthday, new year and Christmas bodies each take a salutation and a first
                // name, so each needs a current customer and returns null without one.
                Customer customer = userRepository.getCurrentUser();
                if (customer != null) {
                    return mContext.getString(R.string.news_generated_message_birthday_content,
                            getSalutation(customer), customer.getFirstName());
                }
                break;
            }
            case NotificationMessage.NT_NEWYEAR: {
                Customer customer = userRepository.getCurrentUser();
                if (customer != null) {
                    return mContext.getString(R.string.news_generated_message_newyear_content,
                            getSalutation(customer), customer.getFirstName());
                }
                break;
            }
            case NotificationMessage.NT_XMAS: {
                Customer customer = userRepository.getCurrentUser();
                if (customer != null) {
                    return mContext.getString(R.string.news_generated_message_xmas_content,
                            getSalutation(customer), customer.getFirstName());
                }
                break;
            }
            case NotificationMessage.NT_CART: {
                // Count and price are read from the shop manager at render time, so the text shows
                // the cart as it is when this is called, not when the message was stored.
                return mContext.getString(R.string.news_generated_message_basket_content,
                        mShopManager.getShoppingCartCount(), mShopManager.getShoppingCartPrice());
            }
            case NotificationMessage.NT_JOE_MIGRATION: {
                return mContext.getString(R.string.news_generated_message_migration_content);
            }
        }
        return null;
    }

    /**
     * Female gender selects the female salutation; any other gender, and a null customer, fall
     * back to the male one. The callers here already pass a non-null customer.
     */
    private String getSalutation(Customer customer) {
        String salutation;
        if (customer != null && customer.getGender() == ReweGender.Female) {
            salutation = mContext.getString(R.string.news_generated_salutation_female);
        } else {
            salutation = mContext.getString(R.string.news_generated_salutation_male);
        }
        return salutation;
    }
}
