/*
 * Constructor descriptor backed by a protobuf constructor record, plus the name resolver, type
 * table, version-requirement table and optional contract table that go with it. It extends the
 * shared constructor base, passing NO_SOURCE when source is null, and exposes the proto data
 * through ProtoProvider. Both copy hooks from the base class funnel into copyWith. copyWith
 * rebuilds a descriptor around the same proto and tables, replacing only the owner, original,
 * kind, annotations and source.
 */
package app.deserialization

import app.annotations.Annotations
import app.declarations.CallableDescriptor
import app.declarations.CallableKind
import app.declarations.ClassDescriptor
import app.declarations.ConstructorDescriptor
import app.declarations.ConstructorDescriptorBase
import app.declarations.CopyBuilder
import app.declarations.DeclarationDescriptor
import app.proto.ContractTable
import app.proto.NameResolver
import app.proto.ProtoBuf
import app.proto.TypeTable
import app.proto.VersionRequirementTable
import app.source.SourceElement
import app.names.Name

class DeserializedConstructorDescriptor(
    containingDeclaration: ClassDescriptor,
    original: ConstructorDescriptor?,
    annotations: Annotations,
    isPrimary: Boolean,
    kind: CallableKind,
    override val proto: ProtoBuf.Constructor,
    override val nameResolver: NameResolver,
    override val typeTable: TypeTable,
    val versionRequirementTable: VersionRequirementTable,
    override val contractTable: ContractTable?,
    source: SourceElement?
) : ConstructorDescriptorBase(
    containingDeclaration,
    original,
    annotations,
    isPrimary,
    kind,
    source ?: SourceElement.NO_SOURCE
), ProtoProvider {

    /**
     * These four flags are fixed at false whatever the proto holds.
     */
    override fun getIsExternal() = false
    override fun isExpect() = false
    override fun isActual() = false
    override fun isInline() = false

    override fun newCopyBuilder(
        kind: CallableKind,
        newOwner: DeclarationDescriptor,
        original: CallableDescriptor?,
        source: SourceElement,
        annotations: Annotations,
        name: Name?
    ): CopyBuilder {
        // The name argument is not passed on, since copyWith takes no name.
        return copyWith(newOwner, original, kind, annotations, source)
    }

    override fun createCopy(
        kind: CallableKind,
        newOwner: DeclarationDescriptor,
        original: CallableDescriptor?,
        source: SourceElement,
        annotations: Annotations,
        name: Name?
    ): ConstructorDescriptorBase {
        return copyWith(newOwner, original, kind, annotations, source)
    }

    fun copyWith(
        newOwner: DeclarationDescriptor,
        original: CallableDescriptor?,
        kind: CallableKind,
        annotations: Annotations,
        source: SourceElement
    ): DeserializedConstructorDescriptor {
        // newOwner must be a ClassDescriptor and original a ConstructorDescriptor or null, or the
        // casts throw ClassCastException. isPrimary always comes from this descriptor, not from
        // the caller.
        val copy = DeserializedConstructorDescriptor(
            containingDeclaration = newOwner as ClassDescriptor,
            original = original as ConstructorDescriptor?,
            annotations = annotations,
            isPrimary = isPrimary,
            kind = kind,
            proto,
            nameResolver,
            typeTable,
            versionRequirementTable,
            contractTable,
            source = source
        )
        // hasStableParameterNames is not a constructor parameter, so it is copied by hand after
        // construction.
        copy.hasStableParameterNames = hasStableParameterNames
        return copy
    }
}
