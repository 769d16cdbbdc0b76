/*
 * Holds the current login for the KCA service and obtains it in one of several ways: as a guest,
 * with a password, with an access token, or by linking the guest session to an account. Each
 * successful login stores the returned LoginInfo, sets tokenExpiryMillis and then runs onLoggedIn.
 * onLoggedIn saves the login in the background, fills the segment properties, updates the user
 * session and, when a refresh token came back, schedules the next refresh. The login, refresh and
 * link methods are synchronized on this instance, so their writes to loginInfo and the expiry
 * never interleave. Failures are logged and reported as false, or only logged where the method
 * returns nothing.
 */
package app.login

import analytics.SegmentContext
import analytics.Telemetry
import app.account.TvToWebListener
import com.valmeria.companion.CompanionManager
import com.valmeria.karaoke.mobile.user.UserType
import com.valmeria.kca.model.LoginInfo
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.MemberStatus
import com.valmeria.tvtoweb.AuthenticationManager
import app.related.DataStoreManager
import app.related.SaveSessionId
import app.core.DeviceIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.tracking.NavigationHelper
import app.karaoke.playback.SongQueueManager
import app.network.ApiServices
import api.subscription.SongApi
import timber.log.Timber
import java.util.Locale
import java.util.UUID

/**
 * Logs the user in to the KCA service, refreshes the session and publishes
 * the account properties to segment.
 */
class LoginManager(
    val kcaService: ApiServices,
    private val segmentLogger: Telemetry,
    val profileManager: ProfileManager,
    val userManager: UserSession,
    val authenticationManager: AuthenticationManager,
    private val trialManager: TrialManager,
    val deviceManager: DeviceIdentifier,
    private val songQueueManager: SongQueueManager,
    private val anonymousManager: SessionIdProvider,
    val dataStoreManager: DataStoreManager
) {
    /**
     * Runs the saving of the login and the start-up guest login off the caller's thread.
     */
    val backgroundScope = CoroutineScope(Dispatchers.IO)
    /**
     * Runs the logout and the pending refresh job; both scopes use the IO dispatcher.
     */
    private val uiScope = CoroutineScope(Dispatchers.IO)
    /**
     * Null until a login succeeds; onLoggedIn and loginAsAnonymous test it, and refreshSession
     * reads its refresh token.
     */
    internal var loginInfo: LoginInfo? = null
    /**
     * Wall-clock millis one minute before the token expires; 0 until the first login.
     */
    var tokenExpiryMillis: Long = 0
    /**
     * The single pending refresh, replaced by each onLoggedIn whose login has a refresh token.
     */
    var refreshJob: Job? = null
    /**
     * Stays "en" until a login call reads the default locale; it is sent to segment as
     * app_language.
     */
    var language = "en"

    /**
     * The session id of the saved login: the one the anonymous logins go on with, kept where the
     * session id provider keeps it.
     */
    var sessionId: String?
        get() = anonymousManager.sessionId
        set(value) {
            // A null value is stored as an empty string, and an empty id makes the next guest or
            // link login generate a new one.
            anonymousManager.sessionId = value.orEmpty()
            // The save runs on the provider's scope, so the setter returns before it finishes.
            anonymousManager.scope.launch { dataStoreManager.runTransform(SaveSessionId(value.orEmpty())) }
        }

    init {
        authenticationManager.addListener(TvToWebListener(this, 1))
    }

    /**
     * Sets loginInfo before calling onLoggedIn, because onLoggedIn returns early while it is null.
     */
    @Synchronized
    fun loginWithAccessToken(accessToken: String): Boolean {
        return try {
            // Refreshed on each call, so the redirect and the later segment properties carry the
            // current locale tag, such as en-US.
            language = Locale.getDefault().toLanguageTag()
            val loginApi = kcaService.getMainApi()
            // Fills the client id, the language tag and the redirect address into the link-page
            // template.
            val redirect = "https://login.vendor.example/createPasswordAndLink?client_id=%s&response_type=code&language=%s&redirect_uri=%s".format(
                "CLIENT_ID_PLACEHOLDER", language, "https://app.vendor.example/app/"
            )
            val loginResult =
                loginApi.linkWithAccessToken(
                    accessToken,
                    redirect,
                    deviceManager.getDeviceId()
                )
            updateTokenExpiry(loginResult.durationMs)
            loginInfo = loginResult
            onLoggedIn()
            true
        } catch (e: Exception) {
            Timber.tag("LoginManager").e(e)
            false
        }
    }

    /**
     * Failures are only logged, so the caller gets no sign of whether the reset request went out.
     */
    fun requestPasswordReset(email: String) {
        try {
            language = Locale.getDefault().toLanguageTag()
            val loginApi = kcaService.getMainApi()
            val redirect = "https://login.vendor.example/validateresetpassword?client_id=%s&response_type=code&language=%s&redirect_uri=%s".format(
                "CLIENT_ID_PLACEHOLDER", language, "https://app.vendor.example/app/"
            )
            loginApi.requestPasswordReset(email, redirect)
        } catch (e: Exception) {
            Timber.tag("LoginManager").e(e)
        }
    }

    @Synchronized
    fun loginAsAnonymous(): Boolean {
        // Any existing login, guest or registered, is kept as it is and counts as success.
        if (loginInfo != null) return true
        return try {
            language = Locale.getDefault().toLanguageTag()
            val loginApi = kcaService.getMainApi()
            // Reuses the stored guest id so the server sees the same guest, and generates one only
            // when it is empty.
            val sessionId = if (anonymousManager.sessionId.isEmpty()) {
                anonymousManager.generateSessionId()
            } else {
                anonymousManager.sessionId
            }
            val loginResult = loginApi.loginAnonymous(
                anonymousId = sessionId,
                deviceId = deviceManager.getDeviceId(),
                language = language,
                serialNumber = DeviceIdentifier.getSerialNumber()
            )
            updateTokenExpiry(loginResult.durationMs)
            loginInfo = loginResult
            onLoggedIn()
            true
        } catch (e: Exception) {
            Timber.tag("LoginManager").e(e)
            false
        }
    }

    @Synchronized
    fun loginWithPassword(email: String, password: String): Boolean {
        return try {
            language = Locale.getDefault().toLanguageTag()
            val loginApi = kcaService.getMainApi()
            val loginResult = loginApi.loginWithPassword(
                email,
                password,
                deviceManager.getDeviceId()
            )
            updateTokenExpiry(loginResult.durationMs)
            loginInfo = loginResult
            onLoggedIn()
            true
        } catch (e: Exception) {
            Timber.tag("LoginManager").e(e)
            false
        }
    }

    /** At start: a guest session in the background when no saved login was restored. */
    fun autoLogin() {
        // Because loginAsAnonymous returns at once when loginInfo is set, a restored login is left
        // alone; the boolean result is dropped.
        backgroundScope.launch { loginAsAnonymous() }
    }

    @Synchronized
    fun clearSession() {
        // The queue is cleared on the caller's thread, but the logout runs later on uiScope, so
        // clearSession returns before it finishes.
        songQueueManager.clearQueue(ActionOwner.HOST)
        uiScope.launch {
            LogoutJob(this@LoginManager)()
        }
    }

    @Synchronized
    fun refreshSession() {
        try {
            // Without a refresh token the session cannot be renewed, so it is cleared instead.
            if (loginInfo?.refreshToken != null) {
                val loginApi = kcaService.getMainApi()
                val loginResult = loginApi.refreshSession(
                    loginInfo!!.refreshToken!!,
                    deviceManager.getDeviceId(),
                    DeviceIdentifier.getSerialNumber()
                )
                updateTokenExpiry(loginResult.durationMs)
                loginInfo = loginResult
                onLoggedIn()
            } else {
                clearSession()
            }
        } catch (e: Exception) {
            // A failed refresh is only logged: loginInfo keeps its old values and no new refresh
            // is scheduled here.
            Timber.tag("LoginManager").e(e)
        }
    }

    fun onLoggedIn() {
        // There is nothing to publish before a login has succeeded.
        if (loginInfo == null) return
        backgroundScope.launch {
            // The login is saved in the background, and the rest of this method does not wait for
            // it.
            SaveLoginInfo(this@LoginManager)()
        }
        val accountInfo = loginInfo!!
        val email = loginInfo?.accountInfo?.emailAddress
        // A null or empty email marks a guest, as with an anonymous login.
        val userType = if (email.isNullOrEmpty()) UserType.GUEST else UserType.REGISTERED
        val telemetryParams = SegmentContext.properties
        val country = accountInfo.ipCountry
        val region = accountInfo.ipRegion
        val city = accountInfo.ipCity
        val app_language = language
        val lobby_id = CompanionManager.companionSessionId.value as String
        val user_type: com.valmeria.shared.logs.segment.UserType =
            when (userType) {
                UserType.GUEST -> com.valmeria.shared.logs.segment.UserType.GUEST
                UserType.REGISTERED -> com.valmeria.shared.logs.segment.UserType.REGISTERED
            }
        val subscriptionCount = loginInfo?.accountInfo?.subscriptionInfo?.remainingMinutes ?: 0
        // SUBSCRIBED needs remaining minutes above 0 and a plan other than "NONE". For example, 30
        // minutes with plan "NONE", or 0 minutes with any plan, gives NOT_SUBSCRIBED, while 30
        // minutes with a null plan gives SUBSCRIBED.
        val subscription_status: MemberStatus =
            if (subscriptionCount > 0) {
                when {
                    loginInfo?.accountInfo?.subscriptionInfo?.subscriptionPlan != "NONE" -> MemberStatus.SUBSCRIBED
                    else -> MemberStatus.NOT_SUBSCRIBED
                }
            } else {
                MemberStatus.NOT_SUBSCRIBED
            }
        // Each location key is written only when its value is non-empty.
        if (country != null && country.isNotEmpty()) telemetryParams["ip_country"] = country
        if (region != null && region.isNotEmpty()) telemetryParams["ip_region"] = region
        if (city != null && city.isNotEmpty()) telemetryParams["ip_city"] = city
        telemetryParams["app_language"] = app_language
        telemetryParams["lobby_id"] = lobby_id
        // The segment session id is made once and reused by later logins.
        if (SegmentContext.sessionId.isEmpty()) {
            SegmentContext.sessionId = UUID.randomUUID().toString()
        }
        telemetryParams["session_id"] = SegmentContext.sessionId
        telemetryParams["navigation_uid"] = NavigationHelper.currentNavigationUid.toString()
        telemetryParams["user_type"] = user_type.name
        telemetryParams["karaoke_member_status"] = subscription_status.name
        // Only logins with a refresh token can set an account user id and schedule a refresh.
        if (accountInfo.refreshToken != null) {
            // segment logger - add userId to reflect the account info on segment
            if (accountInfo.accountInfo?.suid != null && accountInfo.accountInfo?.userToken != null) {
                // A registered user needs both suid and userToken; the user session gets them
                // along with the email, minutes and user type.
                segmentLogger.setUserId(accountInfo.accountInfo?.suid!!)
                userManager.updateUser(
                    id = accountInfo.accountInfo?.suid!!,
                    userEmail = accountInfo.accountInfo?.emailAddress,
                    userMinutesRemaining = accountInfo.accountInfo?.subscriptionInfo?.remainingMinutes,
                    token = accountInfo.accountInfo?.userToken!!,
                    clientId = "CLIENT_ID_PLACEHOLDER",
                    userType = userType
                )
            } else {
                // A login with a refresh token but without full account identity is tracked by
                // device id.
                segmentLogger.setUserId(deviceManager.getDeviceId())
            }
            // Cancelling first keeps a single pending refresh per session, a guest's as well.
            refreshJob?.cancel()
            refreshJob = uiScope.launch {
                // This waits until one minute before expiry; a past expiry refreshes at once.
                RefreshSessionJob(this@LoginManager)()
            }
        } else {
            // Without a refresh token nothing is scheduled, and any earlier refreshJob is left as
            // it was.
            segmentLogger.setUserId(deviceManager.getDeviceId())
        }
        // Trial expiry is checked only when the trial manager reports no points.
        if (!trialManager.hasPoints()) {
            trialManager.checkTrialExpiry()
        }
    }

    fun updateTokenExpiry(durationMs: Int?) {
        val expiresIn = (durationMs ?: 0).toLong()
        // For example, durationMs 3_600_000 gives now + 3_540_000, while a null duration gives a
        // time already one minute in the past.
        tokenExpiryMillis = System.currentTimeMillis() + expiresIn - 60_000 // one minute before the token expires
    }

    @Synchronized
    fun syncPreferences(
        username: Boolean,
        vocalAssistance: Boolean,
        keyAssistance: Boolean
    ): Boolean {
        return try {
            language = Locale.getDefault().toLanguageTag()
            // Uses the song API rather than the main login API; only whether the sync throws
            // decides the return value.
            val songApi = kcaService.songApi.value as SongApi
            songApi.syncPreferences(username, vocalAssistance, keyAssistance)
            true
        } catch (e: Exception) {
            Timber.tag("LoginManager").e(e)
            false
        }
    }

    @Synchronized
    fun linkAnonymousWithAccessToken(accessToken: String): Boolean {
        return try {
            language = Locale.getDefault().toLanguageTag()
            val loginApi = kcaService.getMainApi()
            // Same guest id choice as loginAsAnonymous, so the link uses the current guest id.
            val sessionId = if (anonymousManager.sessionId.isEmpty()) {
                anonymousManager.generateSessionId()
            } else {
                anonymousManager.sessionId
            }
            val redirect = "https://login.vendor.example/createPasswordAndLink?client_id=%s&response_type=code&language=%s&redirect_uri=%s".format(
                "CLIENT_ID_PLACEHOLDER", language, "https://app.vendor.example/app/"
            )
            val loginResult =
                loginApi.linkAnonymousWithAccessToken(
                    sessionId,
                    accessToken,
                    redirect,
                    deviceManager.getDeviceId()
                )
            updateTokenExpiry(loginResult.durationMs)
            loginInfo = loginResult
            onLoggedIn()
            // A new guest id is generated only once the link has succeeded; a failed link leaves
            // the guest id untouched.
            anonymousManager.generateSessionId()
            true
        } catch (e: Exception) {
            Timber.tag("LoginManager").e(e)
            false
        }
    }

    @Synchronized
    fun linkAnonymousWithPassword(email: String, password: String): Boolean {
        return try {
            language = Locale.getDefault().toLanguageTag()
            val loginApi = kcaService.getMainApi()
            val sessionId = if (anonymousManager.sessionId.isEmpty()) {
                anonymousManager.generateSessionId()
            } else {
                anonymousManager.sessionId
            }
            val loginResult = loginApi.linkAnonymousWithPassword(
                sessionId,
                email,
                password,
                deviceManager.getDeviceId()
            )
            updateTokenExpiry(loginResult.durationMs)
            loginInfo = loginResult
            onLoggedIn()
            // As with the access-token link, a new guest id is generated only after success.
            anonymousManager.generateSessionId()
            true
        } catch (e: Exception) {
            Timber.tag("LoginManager").e(e)
            false
        }
    }
}
