/*
 * Singleton factory that converts the requested class to a Java type, then ViewModelInstantiator
 * builds it.
 */
package unnamed

object ViewModelFactory : androidx.lifecycle.c0.b {

    override fun c(modelClass: ViewModelClass, extras: CreationArgs): ViewModelBase {
        val modelType = modelClass.toJavaType()
        return ViewModelInstantiator.instantiate(modelType)
    }

}
