/*
 * Extension helpers on TextWriter: appendAllBlocks and appendString forward to TemplateWriter
 * methods and throw IllegalStateException for any other writer, while appendChar writes the
 * character as a one-character string.
 */
package app.runtime.support

import app.writer.TemplateWriter
import app.writer.TextWriter

fun TextWriter.appendAllBlocks(esToSkip: Array<(Any?) -> Unit>, block: (Any?) -> Unit) {
    if (this is TemplateWriter) {
        val blocks = esToSkip.copyOf()
        this.callBlocks(blocks, block)
    } else {
        throw IllegalStateException("impossible")
    }
}

fun TextWriter.appendChar(char: Char) {
    write(char.toString())
}


fun TextWriter.appendString(template: String, params: (Any?) -> Unit) {
    if (this is TemplateWriter) {
        callBlock(template, params)
    } else {
        throw IllegalStateException("impossible")
    }
}
