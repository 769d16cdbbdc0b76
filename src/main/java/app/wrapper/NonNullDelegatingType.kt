/*
 * Wraps a simple type so that it reads as definitely not null while keeping its delegate. Each
 * copy operation, such as replacing the attributes or the delegate, wraps its result again.
 * makeNotNull decides whether a type needs the wrapper at all, and refineType applies the same
 * rule to a replacement type, treating simple and flexible types separately.
 */
package app.wrapper

import app.types.DefinitelyNotNullType
import app.types.DelegatingSimpleType
import app.types.FlexibleType
import app.types.FlexibleTypes
import app.types.KotlinType
import app.types.KotlinTypeFactory
import app.types.SimpleType
import app.types.TypeAttributes
import app.types.UnwrappedType
import app.types.isDynamicType
import app.types.needsWrapping

class NonNullDelegatingType(
    override val delegate: SimpleType
) : DelegatingSimpleType(), DefinitelyNotNullType {

    override val isMarkedNullable: Boolean
        get() = false

    override fun replaceAttributesAsType(newAttributes: TypeAttributes): UnwrappedType {
        return NonNullDelegatingType(delegate.replaceAttributes(newAttributes))
    }

    override fun makeNullableAsSpecified(nullable: Boolean): SimpleType {
        // Asking for nullable drops the wrapper and returns the delegate made nullable. Asking for
        // non-null returns this wrapper unchanged.
        return if (nullable) delegate.makeNullableAsSpecified(true) else this
    }

    override val isDenotable: Boolean
        get() = true

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType {
        return NonNullDelegatingType(delegate.replaceAttributes(newAttributes))
    }

    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType {
        return NonNullDelegatingType(delegate)
    }

    override fun refineType(replacement: KotlinType): UnwrappedType {
        val unwrapped = replacement.unwrap()
        if (!unwrapped.needsWrapping() && !unwrapped.isDynamicType()) return unwrapped
        if (unwrapped is SimpleType) return makeNotNull(unwrapped)
        // Any type left here must be flexible. Both bounds are made non-null on their own, and the
        // original annotations are carried over to the new flexible type.
        check(unwrapped is FlexibleType) { "Incorrect type: $unwrapped" }
        return KotlinTypeFactory.flexibleWithAnnotations(
            FlexibleTypes.create(
                makeNotNull(unwrapped.lowerBound),
                makeNotNull(unwrapped.upperBound)
            ),
            KotlinTypeFactory.annotationsOf(unwrapped)
        )
    }

    companion object {

        /**
         * Makes the type non-null and wraps it again when the original type needs wrapping.
         */
        fun makeNotNull(type: SimpleType): SimpleType {
            val notNull = type.makeNullableAsSpecified(false)
            return if (!type.needsWrapping()) notNull else NonNullDelegatingType(notNull)
        }
    }
}
