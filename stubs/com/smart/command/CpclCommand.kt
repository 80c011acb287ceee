// Stand-in for the printer maker's CPCL command builder, which is not to be had: only the members
// that ShareViewModel calls, each adding one CPCL line ending CR LF.
package com.smart.command

class CpclCommand {
    enum class ALIGNMENT(val value: String) { CENTER("CENTER"), LEFT("LEFT") }
    enum class COMMAND(val value: String) { BARCODE("BARCODE") }
    enum class BARCODETYPE(val value: String) { CODE128("128") }

    /** Ratio of wide to narrow bars: 2.0:1. */
    enum class BARCODERATIO(val value: Int) { TpointZ1(1) }
    enum class TEXT_FONT(val value: Int) { FONT_4(4) }

    private val command = StringBuilder()

    private fun add(line: String) {
        command.append(line).append("\r\n")
    }

    fun addInitializePrinter(offset: Int, height: Int, quantity: Int) =
        add("! $offset 200 200 $height $quantity")

    fun addPageWidth(width: Int) = add("PAGE-WIDTH $width")

    fun addJustification(alignment: ALIGNMENT) = add(alignment.value)

    fun addSetmag(width: Int, height: Int) = add("SETMAG $width $height")

    fun addBarcode(
        command: COMMAND, type: BARCODETYPE, width: Int, ratio: BARCODERATIO,
        height: Int, x: Int, y: Int, data: String
    ) = add("${command.value} ${type.value} $width ${ratio.value} $height $x $y $data")

    fun addText(font: TEXT_FONT, size: Int, x: Int, y: Int, text: String) =
        add("TEXT ${font.value} $size $x $y $text")

    fun addGapSense() = add("GAP-SENSE")

    fun addPrint() = add("PRINT")

    fun getCommand(): String = command.toString()
}
