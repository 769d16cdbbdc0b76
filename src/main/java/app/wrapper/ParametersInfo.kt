/*
 * Holds an optional PathOperation and a mutable list of untyped entries.
 */
package app.wrapper

class ParametersInfo(
    val typeInfo: PathOperation?,
    val parametersInfo: ArrayList<Any?>
)
