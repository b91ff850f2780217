/*
 * Describes a parameter: its index, type and three Boolean flags. getOriginal is narrowed to
 * ParameterModel, and substitute also returns a ParameterModel.
 */
package unnamed

interface ParameterModel : DeclarationInfo, VariableInfo {
  val index: Int

  override fun getOriginal(): ParameterModel

  override fun getType(): TypeInfo

  val isSuspend: Boolean

  val isInline: Boolean

  val hasModifier: Boolean

  fun getBaseDescriptor(): kotlin.reflect.jvm.internal.impl.descriptors.a

  fun substitute(builtins: kotlin.reflect.jvm.internal.impl.builtins.functions.d, propertyOwner: NameInfo, propertySuffix: Int): ParameterModel
}
