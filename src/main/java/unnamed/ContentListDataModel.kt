package unnamed

/**
 * The contents list is mutable, and the instance holds it without copying.
 */
public data class ContentListDataModel(

  public val contents: ArrayList<Any>
) : BaseDataModel(0)
