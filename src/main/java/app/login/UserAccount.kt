/*
 * Holds one user's account data and builds the account page and delete-account URLs by appending
 * accountEndUrl to a fixed base URL. Equality, hash code and string form are written by hand and
 * cover every field, including the derived URLs.
 */
package app.login

import com.valmeria.karaoke.mobile.user.UserType

/**
 * Class for holding user account data.
 */

class UserAccount(
    val id: String,
    val email: String?,
    val subscriptionExpirationMinutes: Int?,
    val accountEndUrl: String,
    val userType: UserType
    ) {
    /**
     * Must stay above the two URLs: property initializers run in order, so if this line moved
     * below them they would be built from null.
     */
    val baseAccountUrl = "https://portal.example"
    /**
     * With accountEndUrl "/x", the full URL is the base plus "/x" and the delete URL is the base
     * plus "/delete-account/x".
     */
    @JvmField val fullAccountUrl = "$baseAccountUrl$accountEndUrl"
    @JvmField val deleteAccountUrl = "$baseAccountUrl/delete-account$accountEndUrl"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAccount) return false

        if (id != other.id) return false
        if (email != other.email) return false
        if (subscriptionExpirationMinutes != other.subscriptionExpirationMinutes) return false
        if (baseAccountUrl != other.baseAccountUrl) return false
        if (accountEndUrl != other.accountEndUrl) return false
        if (fullAccountUrl != other.fullAccountUrl) return false
        if (deleteAccountUrl != other.deleteAccountUrl) return false
        if (userType != other.userType) return false

        return true
    }

    /**
     * Uses the same fields as equals, in the same order, with the usual multiplier of 31 and 0 for
     * null, so equal accounts hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (subscriptionExpirationMinutes?.hashCode() ?: 0)
        result = 31 * result + baseAccountUrl.hashCode()
        result = 31 * result + accountEndUrl.hashCode()
        result = 31 * result + fullAccountUrl.hashCode()
        result = 31 * result + deleteAccountUrl.hashCode()
        result = 31 * result + userType.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserAccount(id=$id, email=$email, subscriptionExpirationMinutes=$subscriptionExpirationMinutes, baseAccountUrl=$baseAccountUrl, accountEndUrl=$accountEndUrl, fullAccountUrl=$fullAccountUrl, deleteAccountUrl=$deleteAccountUrl, userType=$userType)"
    }
}
