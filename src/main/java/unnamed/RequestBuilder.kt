/*
 * Holds a request's mutable parts (URL builder, method, body, timeouts and two attribute
 * containers) and can copy them from another builder.
 */
package unnamed

/**
 * Mutable builder for an HTTP request.
 */
class RequestBuilder constructor() : HttpRequestBuilder {
    val urlBuilder: URLBuilder = URLBuilder(null)

    var engine: HttpMethod = HttpMethod.Get

    override val attributes: Attributes = Attributes(0)

    var body: Any = EmptyContent

    var timeouts: ContinuationEndCause =  Coroutines.createSelectBuilder()

    val attributeStore = ConcurrentAttributeStore()

    /**
     * A null config removes the BODY_TYPE_KEY entry instead of storing null.
     */
    fun setClient(config: HttpClientConfig?) {
        if (config != null) {
            attributeStore.put2(BodyTypeKeys.BODY_TYPE_KEY, config)
        } else {
            attributeStore.remove(BodyTypeKeys.BODY_TYPE_KEY)
        }
    }

    /**
     * Method, body and timeouts are overwritten. The body-type config goes through setClient, so a
     * null from the other store removes it here. The URL is taken over, attributes are appended,
     * and every key in the other attributeStore is written into this one.
     */
    fun copyFrom(builder: RequestBuilder) {
        timeouts = builder.timeouts
        engine = builder.engine
        body = builder.body
        setClient(builder.attributeStore.get2(BodyTypeKeys.BODY_TYPE_KEY))
        urlBuilder.takeFrom(builder.urlBuilder)
        urlBuilder.pathSegments = urlBuilder.pathSegments
        ConfigMerger.appendAll(attributes, builder.attributes)
        for (key in builder.attributeStore.keys()) {
            attributeStore.put2(key as AttributeKey<Any>, builder.attributeStore.require(key))
        }
    }
}
