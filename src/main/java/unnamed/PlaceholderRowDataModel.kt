package unnamed

/** The details page's only row while its asset loads: the loading indicator. */
class PlaceholderRowDataModel : DetailsListRow()
