package unnamed

/**
 * A list of content tiles; the instance holds it without copying.
 */
public data class ContentListDataModel(

  public val contents: List<CallbackListItem>
) : BaseDataModel(0)
