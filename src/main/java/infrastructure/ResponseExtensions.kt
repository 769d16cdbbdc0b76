/*
 * Status-range checks on OkHttp responses, offered both as functions and as properties for Java.
 */
package infrastructure

import okhttp3.Response

/**
 * 1xx: the answer is only provisional.
 */
fun Response.isInformational(): Boolean = this.code in 100..199

/**
 * 4xx: the request was wrong.
 */
fun Response.isClientError(): Boolean = this.code in 400..499

/**
 * JvmName stops the getter's JVM name from clashing with the function of the same name.
 */
@get:JvmName("informational")
val Response.isInformational: Boolean
    get() = isInformational()

@get:JvmName("clientError")
val Response.isClientError: Boolean
    get() = isClientError()
