/*
 * Writes JSON with one newline plus one prettyPrintIndent string per open level before each item
 * after the first in a level. indent and unindent move indentLevel, and indent re-arms
 * writingFirst.
 */
package unnamed

class PrettyPrintWriter(writer: JsonWriter, val json: JsonFormat) : JsonComposer(writer) {
    var indentLevel = 0
    override fun indent() {
        writingFirst = true
        indentLevel++
    }

    override fun writeNewlineAndIndent() {
        writingFirst = false
        printText("\n")
        for (i in 0 until indentLevel) {
            printText(json.configuration.prettyPrintIndent)
        }
    }

    /**
     * The first separator after indent only clears writingFirst, so that item gets no newline;
     * every later one starts on a new indented line.
     */
    override fun writeItemSeparator() {
        if (writingFirst) writingFirst = false else writeNewlineAndIndent()
    }

    override fun writeSpace() {
        printChar(' ')
    }

    override fun unindent() {
        indentLevel--
    }
}
