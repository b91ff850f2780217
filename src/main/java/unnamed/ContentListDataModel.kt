package unnamed

/**
 * A list of content tiles; the instance holds it without copying.
 */
public data class ContentListDataModel(

  public val contents: List<ListItem3>
) : BaseDataModel(0)
