package unnamed

/** The address of a model's image: the server's image prefix joined with the image's file name. */
fun modelUrl(prefix: String?, file: String?): String? =
    if (file.isNullOrEmpty()) null else (prefix ?: "") + file
