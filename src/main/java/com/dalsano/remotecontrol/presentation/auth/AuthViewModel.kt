/*
 * Holds the login form's mail and password, prefilled from stored preferences, and on submit
 * authenticates through the repository on a background coroutine. A successful login emits a
 * one-shot route to the player list and saves the credentials. A rejected login or a blank field
 * emits a snackbar message instead. Each of the three outcomes logs an Authorize analytics event.
 */
package com.dalsano.remotecontrol.presentation.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.presentation.base.BaseViewModel
import com.dalsano.remotecontrol.presentation.base.RouteInfo
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.utils.DisplayType
import com.dalsano.remotecontrol.utils.UiText
import com.dalsano.remotecontrol.utils.singleLiveEvent
import javax.inject.Inject

class AuthViewModel @Inject constructor(
    private val repository: Repository,
    private val preferenceSource: SharedPreferenceSource
) : BaseViewModel() {

    private val _mail = MutableLiveData<String>("")
    val mail: LiveData<String>
        get() = _mail
    private val _password = MutableLiveData<String>("")
    val password: LiveData<String>
        get() = _password


    /**
     * Prefills the fields with whatever rememberUser last saved after a successful login.
     */
    init {
        _mail.value = preferenceSource.mail.loadValue()
        _password.value = preferenceSource.password.loadValue()
    }


    /**
     * Runs on each text change and only stores the string; validation waits until onAuthClicked.
     */
    fun onMailEntered(it: CharSequence) {
        _mail.value = it.toString()
    }

    fun onPasswordEntered(it: CharSequence) {
        _password.value = it.toString()
    }

    fun onAuthClicked() {
        val mail = mail.value
        val password = password.value
        // isNullOrEmpty treats null and "" alike, but a whitespace-only value such as " " counts
        // as filled and is sent to the repository.
        val passwordIsNotEmpty = !password.isNullOrEmpty()
        val mailIsNotEmpty = !mail.isNullOrEmpty()
        if (mailIsNotEmpty && passwordIsNotEmpty) {
            // Runs on Dispatchers.IO through withLoading, so the repository calls stay off the
            // main thread while the loading indicator is shown.
            withLoading {
                if (repository.isConnected()) repository.disconnectFromPlayer()
                // The !! cannot fail because both values were checked as non-empty above, and the
                // captured locals are sent, so edits made during the request are ignored.
                val isAuthSucceed = repository.auth(mail!!, password!!)
                if (isAuthSucceed) {
                    // With popupTo set to the auth screen and inclusive true, the route asks to
                    // remove the login screen along with the navigation to the player list.
                    _nextRoute.value = RouteInfo(
                        route = AppScreen.PlayerListScreen.route,
                        popupTo = AppScreen.AuthScreen.route,
                        inclusive = true
                    ).singleLiveEvent()
                    // Credentials are stored only after a successful auth, so the next launch
                    // prefills values that worked.
                    rememberUser(mail, password)
                    AmplitudeEvent.Authorize(true, true).logEvent()
                } else {
                    // The second argument is true here and false in the blank-field branch, which
                    // separates a rejected login from an empty form.
                    AmplitudeEvent.Authorize(false, true).logEvent()
                    _uiMessage.value = UiText(
                        R.string.wrong_mail_password,
                        DisplayType.Snackbar
                    ).singleLiveEvent()
                }
            }
        } else {
            // A blank form never reaches the repository, yet it shows the same message as a
            // rejected login.
            AmplitudeEvent.Authorize(false, false).logEvent()
            _uiMessage.value = UiText(
                R.string.wrong_mail_password,
                DisplayType.Snackbar
            ).singleLiveEvent()
        }


    }


    private fun rememberUser(mail: String, password: String) {
        preferenceSource.mail.setValue(mail)
        preferenceSource.password.setValue(password)
    }

}
