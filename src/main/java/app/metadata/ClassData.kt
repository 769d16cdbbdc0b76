/*
 * Data class grouping a ClassProto with its NameResolver, MetadataVersion and SourceElement;
 * equality compares all four.
 */
package app.metadata

import app.metadata.descriptors.SourceElement
import app.metadata.proto.MetadataVersion
import app.metadata.proto.NameResolver
import app.metadata.protobuf.ClassProto

data class ClassData(
    val nameResolver: NameResolver,
    val classProto: ClassProto,
    val metadataVersion: MetadataVersion,
    val sourceElement: SourceElement,
)
