/*
 * Checks the login and sign-up view models against the KcaServer API. LoginTest drives the login
 * screen's view model through EmailCheckAction. An empty email gives a toast, a wrong password
 * gives the Error loading state, and the right one signs the guest in and saves the login to the
 * data store. It then builds a second MainApplication, as a new process would, and checks that the
 * login and its token expiry are restored. SignUpTest calls loginWithCredentials on the sign-up
 * view model and checks that only an unused email replaces the guest session.
 */
package com.valmeria.karaoke.mobile

import android.app.Instrumentation
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import app.di.AppComponent
import app.di.ServiceProvider
import app.login2.LoginViewModel
import app.related.DataStoreManager
import app.ui.account.EmailCheckAction
import com.segment.analytics.g_2
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginTest {

    @Test
    fun aLoginOnTheLoginScreensViewModelIsRestoredInANewApplication() {
        // With LazyApplication ON the Application is made on first access, at getApplication
        // below, so starting the server first lets the start's guest login reach it.
        server.KcaServer.start(0)
        try {
            val app = RuntimeEnvironment.getApplication() as MainApplication
            val loginManager = app.loginManager
            // The start holds a guest session.
            waitUntil { loginManager.loginInfo != null }
            // The guest session carries no email address.
            assertEquals(null, loginManager.loginInfo!!.accountInfo?.emailAddress)

            // The login screen's view model and its login button (EmailCheckAction kind 0).
            val viewModel = ServiceProvider(app.c() as AppComponent, 10, 1).get() as LoginViewModel
            // EmailCheckAction needs a FocusManager; with no composed screen, one that does
            // nothing is enough.
            val focus = object : FocusManager {
                override fun clearFocus(force: Boolean) = Unit
                override fun moveFocus(focusDirection: FocusDirection) = false
            }
            val login = EmailCheckAction(viewModel, app, focus, 0)
            // Nothing has been typed yet, so the email check fails before any request and shows
            // its toast.
            login()
            assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast())
            viewModel.emailField.value = "singer@example.com"
            viewModel._passwordField.value = "wrong"
            login()
            // A wrong password ends in the Error loading state rather than a toast, and the
            // session stays the guest's.
            waitUntil { viewModel.loadingState.value == LoadingState.Error }
            viewModel._passwordField.value = "open-sesame-1"
            login()
            // The login completes asynchronously, so the test waits until the manager's account
            // carries the email.
            waitUntil { loginManager.loginInfo?.accountInfo?.emailAddress == "singer@example.com" }
            val store = app.loginManager.dataStoreManager.getDataStore(app)
            // The data store write also lands later; the saved JSON under nameKey must contain the
            // email before a restart can restore it.
            waitUntil { runBlocking { store.data.first()[DataStoreManager.nameKey].orEmpty().contains("singer@example.com") } }

            // A new process: no analytics singleton yet; Android makes the Application, then onCreate.
            g_2.B = null
            // newApplication builds the Application with the first one as its context; onCreate
            // then has to read the saved login back from the data store.
            val restarted = Instrumentation.newApplication(MainApplication::class.java, app) as MainApplication
            restarted.onCreate()
            assertEquals("singer@example.com", restarted.loginManager.loginInfo?.accountInfo?.emailAddress)
            // The expiry has to be carried over unchanged and still lie in the future, so the
            // restored token is not treated as already expired.
            assertEquals(loginManager.tokenExpiryMillis, restarted.loginManager.tokenExpiryMillis)
            assertTrue(restarted.loginManager.tokenExpiryMillis > System.currentTimeMillis())
        } finally {
            server.KcaServer.stop()
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignUpTest {

    @Test
    fun theSignUpScreensViewModelSignsTheGuestUpUnderANewEmailOnly() {
        // startAsGuest has already started the server and asserted the guest login, so the try
        // begins after it and finally stops the server.
        val component = startAsGuest()
        try {
            val loginManager = component.loginManager.get() as app.login.LoginManager
            // The sign-up route's view model (Hilt's key 19), and its button's call.
            val viewModel = ServiceProvider(component, 19, 1).get() as app.login2.LoginViewModel2
            // This email already has an account, so signing up under it must leave the guest
            // session as it was (no email).
            runBlocking { app.login2.loginWithCredentials(viewModel, "singer@example.com", "pw-123456") }
            assertEquals(null, loginManager.loginInfo!!.accountInfo?.emailAddress)
            runBlocking { app.login2.loginWithCredentials(viewModel, "newcomer@example.com", "pw-123456") }
            // An unused email signs the guest up and becomes the session's account.
            assertEquals("newcomer@example.com", loginManager.loginInfo!!.accountInfo?.emailAddress)
        } finally {
            server.KcaServer.stop()
        }
    }
}
