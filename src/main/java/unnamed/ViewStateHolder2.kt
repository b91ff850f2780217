/*
 * Holds observable view state: two Event-wrapped boolean values, a message string and a page size
 * starting at 8. Each public property refers to the same object as its underscore field.
 */
package unnamed

class ViewStateHolder2() {
    val _flags: ObservableValue<Event<Boolean>> = ObservableValue()
    val flags: ObservableValue<Event<Boolean>> = _flags

    val _otherFlags: ObservableValue<Event<Boolean>> = ObservableValue()
    val otherFlags: ObservableValue<Event<Boolean>> = _otherFlags

    val _messages: ObservableValue<String> = ObservableValue()
    val messages: ObservableValue<String> = _messages

    val _pageSize = ObservableValue<Int>(8)
    val pageSize: ObservableValue<Int> = _pageSize
}
