package at.lanmelor.bipaapp.presentation.screens.login

import android.net.Uri
import androidx.databinding.Bindable
import at.lanmelor.bipaapp.business.IUserRepository
import at.lanmelor.bipaapp.presentation.base.BaseViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the joe login web view
 */
class JoeLoginViewModel @Inject constructor(
    private val userRepository: IUserRepository
) : BaseViewModel() {

    /** shows progress overlay if true */
    @get:Bindable var loading: Boolean by notifyDelegate(false)

    /**
     * PublishRelay does not replay. An event sent while nothing is subscribed is lost, which is
     * why the activity subscribes before loading the page.
     */
    private val _showError = PublishRelay.create<Exception>()
    /** provides exceptions which should be displayed to the user */
    val showError: Observable<Exception> = _showError

    private val _authCodeForMigration = PublishRelay.create<String>()
    /**
     * provides the authCode. This should be invoked when the authCode is needed but must not be
     * converted into bipa tokens(bipaAuthCode). This is the case for migration.
     * */
    val authCodeForMigration: Observable<String> = _authCodeForMigration

    private val _loginSuccess = PublishRelay.create<Unit>()
    /** Invoked on login success */
    val loginSuccess: Observable<Unit> = _loginSuccess

    private val _joeNotLinked = PublishRelay.create<Unit>()
    val joeNotLinked: Observable<Unit> = _joeNotLinked

    /** The login url for the joe login. Doesn't only consist of the baseUrl. */
    val loginUrl: String
        get() = "https://club.example/kunden/services/oauth2/authorize/expid_shop?" +
                "response_type=code&" +
                "client_id=YOUR_CLIENT_ID&" +
                "redirect_uri=https://www.shop.example/s/AT/club-migrate"

    /** The http headers for joe login */
    val loginHttpHeaders: Map<String, String>
        get() = mapOf()

    fun shouldOverrideUrlLoading(url: String?, shouldAuthenticateWithJoe: Boolean): Boolean {
        // The prefix must match redirect_uri in loginUrl. A null URL gives false, so the WebView
        // handles it.
        return if (url?.startsWith("https://www.shop.example/s/AT/club-migrate") == true) {

            // If the code is missing, true is still returned and nothing is emitted, so the
            // current page stays.
            val joeAuthCode = Uri.parse(url).getQueryParameter("code")
            // joeAuthCode should never be null in this case
            if (joeAuthCode != null) {
                if (shouldAuthenticateWithJoe) {
                    // handle authentication with code
                    authenticateWithJoe(joeAuthCode)
                } else {
                    // return authCode to caller without converting it to bipa tokens
                    _authCodeForMigration.accept(joeAuthCode)
                }
            }
            true
        } else {
            false
        }
    }

    private fun authenticateWithJoe(authorizationCode: String) {
        // The flag is set before launch so the overlay shows at once. The finally block clears it
        // on both success and failure.
        loading = true

        // Relays are fed from a background thread. Subscribers switch to the main thread with
        // observeOn.
        GlobalScope.launch {
            try {
                // False means the account exists but is not yet linked.
                val linked = userRepository.authenticateWithJoe(authorizationCode)
                if (linked) {
                    _loginSuccess.accept(Unit)
                } else {
                    _joeNotLinked.accept(Unit)
                }
            } catch (e: Exception) {
                Timber.e(e)

                _showError.accept(e)
            } finally {
                loading = false
            }
        }
    }
}
