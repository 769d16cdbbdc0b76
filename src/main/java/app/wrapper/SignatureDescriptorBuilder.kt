/*
 * Adds parameters and a return type to a ReloadFunctionReference, with the shape chosen by
 * variant. Variants 0 to 3 take a simpleType parameter, then a genericType parameter that carries
 * several flags, and return simpleType with one flag. Variant 3 also adds a second simpleType
 * parameter. Variant 4 and every other value take one simpleType parameter and return genericType
 * with two flags.
 */
package app.wrapper

import app.functions.LambdaBase

class SignatureDescriptorBuilder(
    private val variant: Int,
    private val simpleType: String,
    private val genericType: String
) : LambdaBase<ReloadFunctionReference>(1), Function1<ReloadFunctionReference, Unit> {

    override fun invoke(receiver: ReloadFunctionReference) {
        when (variant) {
            0 -> {
                val notPlatform = BooleanFunctionReference.NOT_PLATFORM
                val nullable = BooleanFunctionReference.NULLABLE
                receiver.parameter(simpleType, notPlatform)
                receiver.parameter(genericType, notPlatform, notPlatform, nullable, nullable)
                receiver.returns(simpleType, nullable)
            }

            // Unlike variant 0, every flag here is NOT_PLATFORM, including the one on the return.
            1 -> {
                val notPlatform = BooleanFunctionReference.NOT_PLATFORM
                receiver.parameter(simpleType, notPlatform)
                receiver.parameter(genericType, notPlatform, notPlatform, notPlatform)
                receiver.returns(simpleType, notPlatform)
            }

            2 -> {
                val notPlatform = BooleanFunctionReference.NOT_PLATFORM
                val notNullable = BooleanFunctionReference.NOT_NULLABLE
                val nullable = BooleanFunctionReference.NULLABLE
                receiver.parameter(simpleType, notPlatform)
                // Same as variant 0, except that the third generic flag is NOT_NULLABLE instead of
                // NULLABLE.
                receiver.parameter(genericType, notPlatform, notPlatform, notNullable, nullable)
                receiver.returns(simpleType, nullable)
            }

            3 -> {
                val notPlatform = BooleanFunctionReference.NOT_PLATFORM
                val notNullable = BooleanFunctionReference.NOT_NULLABLE
                val nullable = BooleanFunctionReference.NULLABLE
                receiver.parameter(simpleType, notPlatform)
                // The extra simpleType parameter, marked NOT_NULLABLE, sits between the first
                // parameter and the generic one.
                receiver.parameter(simpleType, notNullable)
                receiver.parameter(genericType, notPlatform, notNullable, notNullable, nullable)
                receiver.returns(simpleType, nullable)
            }

            4 -> {
                val notPlatform = BooleanFunctionReference.NOT_PLATFORM
                val notNullable = BooleanFunctionReference.NOT_NULLABLE
                receiver.parameter(simpleType, notNullable)
                receiver.returns(genericType, notPlatform, notNullable)
            }

            else -> {
                val notPlatform = BooleanFunctionReference.NOT_PLATFORM
                val notNullable = BooleanFunctionReference.NOT_NULLABLE
                val nullable = BooleanFunctionReference.NULLABLE
                // Differs from variant 4 only in the parameter's flag: NULLABLE here, NOT_NULLABLE
                // there.
                receiver.parameter(simpleType, nullable)
                receiver.returns(genericType, notPlatform, notNullable)
            }
        }
    }
}
