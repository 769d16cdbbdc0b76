/*
 * Packs several one-argument functions into one class, picked by variant. They can test whether a
 * type's declaration matches EQUALS_FQ_NAME by both short and full name, read a callable's
 * extension receiver type or return type, or test for SpecialTypeMarker. Any other variant gives a
 * ReloadFunctionReference a Spliterator return. Arguments are cast unchecked, so an argument of
 * the wrong type throws ClassCastException.
 */
package app.wrapper

import app.descriptors.CallableDescriptor
import app.functions.LambdaBase
import app.names.StandardNames
import app.rawtypes.SpecialTypeMarker
import app.resolve.fqNameSafe
import app.types.UnwrappedType

class TypeCheckLambda(
    arity: Int,
    private val variant: Int
) : LambdaBase<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any {
        return when (variant) {
            0 -> {
                val unwrapped = arg as UnwrappedType
                // A type with no declaration descriptor gives false rather than failing.
                val callable = unwrapped.constructor.declarationDescriptor ?: return false
                callable.name == StandardNames.EQUALS_FQ_NAME.shortName() &&
                    callable.fqNameSafe == StandardNames.EQUALS_FQ_NAME
            }

            1 -> {
                val receiver = arg as CallableDescriptor
                // Throws if the callable has no extension receiver.
                receiver.extensionReceiverParameter!!.type
            }

            2 -> {
                val returnType = arg as CallableDescriptor
                returnType.returnType!!
            }

            3 -> arg is SpecialTypeMarker

            else -> {
                val reflection = arg as ReloadFunctionReference
                reflection.returns(
                    "java/util/Spliterator",
                    BooleanFunctionReference.NOT_PLATFORM,
                    BooleanFunctionReference.NOT_PLATFORM
                )
                Unit
            }
        }
    }

    companion object {
        val NAME_EQUALS_CLASS = TypeCheckLambda(1, 0)
        val EXTENSION_RECEIVER = TypeCheckLambda(1, 1)
        val VALUE_TYPE = TypeCheckLambda(1, 2)
        val IS_SPECIAL_TYPE = TypeCheckLambda(1, 3)
    }
}
