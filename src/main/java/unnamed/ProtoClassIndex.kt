/*
 * Indexes a package fragment's class protos by class id once, at construction, and serves
 * ClassDataEntry lookups from that map.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class ProtoClassIndex(
  packageFragment: ProtoBuf.PackageFragment,
  private val nameResolver: ProtoNameResolver,
  private val metadataVersion: MetadataVersion,
  private val callback: ClassLookupCallback,
) : RequestFactory {
  private val classProtos: Map<LayoutInfo, ProtoBuf.Class> = packageFragment.classList
    .associateBy { ProtoNames.classIdOf(nameResolver, it.p0()) }

  override fun create(classId: LayoutInfo): ClassDataEntry? {
    // Unknown ids return null; the callback fires only on a hit, before the entry is built.
    val proto = classProtos[classId] ?: return null
    callback.invoke(classId)
    return ClassDataEntry(nameResolver, proto, metadataVersion, SourceOrigin.NONE)
  }
}
