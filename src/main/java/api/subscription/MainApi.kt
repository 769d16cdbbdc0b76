/*
 * Sends the login and password-reset requests as form POSTs. Each public call lists its fields,
 * and formConfig turns them into a config. The inherited request performs it, and successData
 * turns the answer into data or an exception. All seven login variants share one path through
 * login(), so they differ only in the endpoint and the field names. No state is kept between
 * calls; each builds its own header and body maps.
 */
package api.subscription

import app.callbacks.ServerException
import com.valmeria.kca.model.ForgotPasswordInfo
import com.valmeria.kca.model.LoginInfo
import infrastructure.ApiClient
import infrastructure.ApiResponse
import infrastructure.ClientError
import infrastructure.ClientException
import infrastructure.PartConfig
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerError
import infrastructure.Success
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * The login calls. Credentials and tokens go in a form body, never in the URL; each call answers
 * the session as a LoginInfo. LoginInfo is internal to the module, and so are the calls that
 * answer it.
 */
class MainApi(
    baseUrl: String,
    client: OkHttpClient
) : ApiClient(baseUrl, client) {

    /**
     * Starts a session that belongs to no account, under the given anonymous id.
     */
    @Throws(IOException::class)
    internal fun loginAnonymous(anonymousId: String, deviceId: String, language: String, serialNumber: String?): LoginInfo =
        login(
            "/api/login/anonymous",
            mapOf(
                "anonymousId" to anonymousId,
                "deviceId" to deviceId,
                "language" to language,
                "serialNumber" to serialNumber
            )
        )

    /**
     * Email and password login. Unlike the anonymous and refresh calls, it sends no serialNumber.
     */
    @Throws(IOException::class)
    internal fun loginWithPassword(email: String, password: String, deviceId: String): LoginInfo =
        login(
            "/api/login/password",
            mapOf(
                "email" to email,
                "password" to password,
                "deviceId" to deviceId
            )
        )

    /**
     * Logs in with a session that another device (the TV login web page) completed.
     */
    @Throws(IOException::class)
    internal fun loginWithSession(deviceId: String, sessionId: String, deviceType: String): LoginInfo =
        login(
            "/api/login/session",
            mapOf(
                "deviceId" to deviceId,
                "sessionId" to sessionId,
                "deviceType" to deviceType
            )
        )

    /**
     * Trades a refresh token for a new session. serialNumber may be null, as in loginAnonymous.
     */
    @Throws(IOException::class)
    internal fun refreshSession(refreshToken: String, deviceId: String, serialNumber: String?): LoginInfo =
        login(
            "/api/login/refresh",
            mapOf(
                "refreshToken" to refreshToken,
                "deviceId" to deviceId,
                "serialNumber" to serialNumber
            )
        )

    /**
     * Logs in with an access token of the login service; redirect is the page the service sends
     * the user to when the account still needs a password.
     */
    @Throws(IOException::class)
    internal fun linkWithAccessToken(accessToken: String, redirect: String, deviceId: String): LoginInfo =
        login(
            "/api/login/link/access-token",
            mapOf(
                "accessToken" to accessToken,
                "redirect" to redirect,
                "deviceId" to deviceId
            )
        )

    /**
     * Links the anonymous session to the account of the access token.
     */
    @Throws(IOException::class)
    internal fun linkAnonymousWithAccessToken(anonymousId: String, accessToken: String, redirect: String, deviceId: String): LoginInfo =
        login(
            "/api/login/anonymous/link/access-token",
            mapOf(
                "anonymousId" to anonymousId,
                "accessToken" to accessToken,
                "redirect" to redirect,
                "deviceId" to deviceId
            )
        )

    /**
     * Links the anonymous session to the account of the email and password.
     */
    @Throws(IOException::class)
    internal fun linkAnonymousWithPassword(anonymousId: String, email: String, password: String, deviceId: String): LoginInfo =
        login(
            "/api/login/anonymous/link/password",
            mapOf(
                "anonymousId" to anonymousId,
                "email" to email,
                "password" to password,
                "deviceId" to deviceId
            )
        )

    /**
     * Asks the login service to mail a reset link; redirect is the page the link leads to.
     */
    @Throws(IOException::class)
    fun requestPasswordReset(email: String, redirect: String): ForgotPasswordInfo {
        // Reuses formConfig, so the reset request carries the same form and version headers as the
        // logins.
        val localVariableConfig = formConfig(
            "/api/login/password-reset",
            mapOf(
                "email" to email,
                "redirect" to redirect
            )
        )

        // The answer is typed as ForgotPasswordInfo, not LoginInfo. That is why this call cannot
        // go through login().
        val localVariableResponse = request<Map<String, PartConfig<String>>, ForgotPasswordInfo?>(
            localVariableConfig
        )

        // A success with an empty body fails this cast, just as it does in login().
        return successData(localVariableResponse) as ForgotPasswordInfo
    }

    /**
     * Shared by every login variant, so a change to how sessions are requested or how errors are
     * raised here affects all seven.
     */
    private fun login(path: String, fields: Map<String, String?>): LoginInfo {
        val localVariableConfig = formConfig(path, fields)

        val localVariableResponse = request<Map<String, PartConfig<String>>, LoginInfo?>(
            localVariableConfig
        )

        // The cast trusts a success to carry a session; an empty body makes it throw.
        return successData(localVariableResponse) as LoginInfo
    }

    /**
     * A POST to path with the fields as a form body; a field without a value is left out.
     */
    private fun formConfig(path: String, fields: Map<String, String?>): RequestConfig<Map<String, PartConfig<String>>> {
        // mapValues keeps every key. A null value such as serialNumber therefore reaches request
        // as a part with a null body, and each part gets an empty header map of its own.
        val localVariableBody = fields.mapValues { (_, value) -> PartConfig(body = value, headers = mutableMapOf()) }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // Declares the body as a URL-encoded form, matching the map of parts built above.
        localVariableHeaders["Content-Type"] = "application/x-www-form-urlencoded"
        // Api-Version 2.0 is set on every call in this class, as in the other API classes here.
        localVariableHeaders["Api-Version"] = "2.0"
        localVariableHeaders["Accept"] = "application/json"

        return RequestConfig(
            method = RequestMethod.POST,
            path = path,
            headers = localVariableHeaders,
            query = mutableMapOf(),
            body = localVariableBody
        )
    }

    /**
     * Only a success returns; every other kind of answer ends in an exception.
     */
    private fun successData(localVariableResponse: ApiResponse<*>): Any? {
        // Every login variant and the reset request funnel through this method. A null data on
        // success is returned as is and left to the caller's cast.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The exception keeps the status code, so a caller can tell, for instance, a 401
                // from a 400 without reading the message.
                throw ClientException("Client error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}", localVariableError.statusCode, localVariableResponse)
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // The text holds the code and the message. Code 500 with no message gives "Server
                // error : 500 " with a trailing space.
                throw ServerException("Server error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}")
            }
        }
    }
}
