package app.nfc.ui

/** A click handler that runs [callback] (kind 4: the charge search field's barcode button). */
class ClickLambda(@Suppress("unused") private val kind: Int, private val callback: Ha.a_2) : Ha.a_2 {
    override fun invoke(): Any? = callback.invoke()
}
