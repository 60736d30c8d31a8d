/*
 * Backs the migration screen. Each click method pushes Unit into a PublishRelay that the activity
 * observes. onLoginSuccess links the account through IUserRepository in a coroutine, reports the
 * outcome on the success or error relay, and toggles the bindable loading flag around the call.
 */
package at.lanmelor.bipaapp.presentation.screens.login

import androidx.databinding.Bindable

import at.lanmelor.bipaapp.business.IUserRepository
import at.lanmelor.bipaapp.presentation.base.BaseViewModel

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MigrateToJoeViewModel @Inject constructor(
        private val userRepository: IUserRepository
) : BaseViewModel() {
    /**
     * A PublishRelay never terminates, so a failed link is sent as a normal item and the error
     * stream keeps working for later attempts.
     */
    private val _showError = PublishRelay.create<Exception>()
    val showError: Observable<Exception> = _showError
    private val _openJoeLogin = PublishRelay.create<Unit>()
    val openJoeLogin: Observable<Unit> = _openJoeLogin
    private val _openJoeRegister = PublishRelay.create<Unit>()
    val openJoeRegister: Observable<Unit> = _openJoeRegister
    private val _callServiceLine = PublishRelay.create<Unit>()
    val callServiceLine: Observable<Unit> = _callServiceLine
    private val _success = PublishRelay.create<Unit>()
    val success: Observable<Unit> = _success

    @get:Bindable
    var loading by notifyDelegate(false)

    fun onJoeLoginClicked() {
        _openJoeLogin.accept(Unit)
    }

    fun onJoeRegisterClicked() {
        _openJoeRegister.accept(Unit)
    }

    fun onServiceLineClicked() {
        _callServiceLine.accept(Unit)
    }

    /**
     * GlobalScope.launch runs on a background dispatcher, so the relays and loading change off the
     * main thread, which is why the activity adds observeOn; finally clears loading whether
     * linkWithJoe returns or throws.
     */
    fun onLoginSuccess(joeAuthCode: String) {
        loading = true
        GlobalScope.launch {
            try {
                userRepository.linkWithJoe(joeAuthCode)
                _success.accept(Unit)
            }
            catch (e: Exception) {
                _showError.accept(e)
            }
            finally {
                loading = false
            }
        }
    }
}
