/*
 * Implements Star's ICommandBuilder without producing any printer commands. It keeps no state, so
 * getCommands always returns an empty array. Each append or document call either writes a fixed
 * tag or the decoded text to Timber at verbose level, or does nothing at all. Any code that takes
 * an ICommandBuilder can be handed this one. The text passed to append then appears in the log,
 * while a caller reading getCommands gets zero bytes. Because nothing is buffered, the order and
 * number of calls make no difference.
 */
package no.peldero.ticketco.pos.star

import android.graphics.Bitmap
import android.graphics.Rect

import com.starmicronics.starioextension.ICommandBuilder

import timber.log.Timber

class ConsolePrinter : ICommandBuilder {
  /**
   * Returns a new empty array no matter what was appended before, since no append call stores
   * anything.
   */
  override fun getCommands(): ByteArray {
    return byteArrayOf()
  }

  override fun appendQrCodeWithAlignment(
    data: ByteArray?,
    model: ICommandBuilder.QrCodeModel?,
    level: ICommandBuilder.QrCodeLevel?,
    cellSize: Int,
    alignment: ICommandBuilder.AlignmentPosition?
  ) {
    // Only the tag is logged. The QR data, model, level, cell size and alignment are all ignored.
    Timber.v("appendQrCodeWithAlignment")
  }

  /**
   * All four overloads of appendBitmapWithAlignment log the same marker and never read the bitmap
   * or its options.
   */
  override fun appendBitmapWithAlignment(
    bitmap: Bitmap?,
    isCompressed: Boolean,
    width: Int,
    isHighQuality: Boolean,
    rotation: ICommandBuilder.BitmapConverterRotation?,
    alignment: ICommandBuilder.AlignmentPosition?
  ) {
    Timber.v("NOT IMPLEMENTED")
  }

  override fun appendBitmapWithAlignment(
    bitmap: Bitmap?,
    isCompressed: Boolean,
    rotation: ICommandBuilder.BitmapConverterRotation?,
    alignment: ICommandBuilder.AlignmentPosition?
  ) {
    Timber.v("NOT IMPLEMENTED")
  }

  override fun appendBitmapWithAlignment(
    bitmap: Bitmap?,
    isCompressed: Boolean,
    width: Int,
    isHighQuality: Boolean,
    alignment: ICommandBuilder.AlignmentPosition?
  ) {
    Timber.v("NOT IMPLEMENTED")
  }

  override fun appendBitmapWithAlignment(
    bitmap: Bitmap?,
    isCompressed: Boolean,
    alignment: ICommandBuilder.AlignmentPosition?
  ) {
    Timber.v("NOT IMPLEMENTED")
  }

  override fun appendPrintableArea(type: ICommandBuilder.PrintableAreaType?) {
    Timber.v("NOT IMPLEMENTED")
  }

  /**
   * Like beginDocument, this only writes a marker. There is no open or closed document state, so
   * calls that are unmatched or repeated do nothing beyond logging.
   */
  override fun endDocument() {
    Timber.v("END DOCUMENT")
  }
  /**
   * The data passed with the alignment is dropped without being logged, unlike append.
   */
  override fun appendAlignment(data: ByteArray?, alignment: ICommandBuilder.AlignmentPosition?) {
    Timber.v("APPEND ALIGNMENT")
  }

  override fun appendAlignment(alignment: ICommandBuilder.AlignmentPosition?) {
    Timber.v("APPEND ALIGNMENT")
  }

  override fun appendBarcode(
    data: ByteArray?,
    symbology: ICommandBuilder.BarcodeSymbology?,
    width: ICommandBuilder.BarcodeWidth?,
    height: Int,
    hri: Boolean
  ) {
    // The barcode content is not logged, so barcodes do not show up as text in the output.
    Timber.v("APPEND BARCODE")
  }

  override fun appendTopMargin(margin: Int) {
    Timber.v("APPEND TOP MARGIN")
  }

  override fun appendCodePage(type: ICommandBuilder.CodePageType?) {
    Timber.v("APPEND CODEPAGE")
  }

  /**
   * Decodes with String(ByteArray), which uses the platform default charset (UTF-8 on Android).
   * For example, bytes 0x48 0x69 log "Hi", while bytes meant for another code page may show as
   * replacement characters. A null argument logs nothing.
   */
  override fun append(data: ByteArray?) {
    if (data != null) {
      Timber.v(String(data))
    }
  }

  override fun append(data: Byte) {
    // The single byte is decoded on its own, so a multi-byte character appended one byte at a time
    // is logged as separate fragments, one per call.
    Timber.v(String(byteArrayOf(data)))
  }

  /**
   * The data and line count are ignored. For example, appendLineFeed(3) logs one LINEFEED, not
   * three.
   */
  override fun appendLineFeed(data: ByteArray?, lines: Int) {
    Timber.v("LINEFEED")
  }

  override fun appendLineFeed(lines: Int) {
    Timber.v("LINEFEED")
  }

  override fun appendLineFeed(data: ByteArray?) {
    Timber.v("LINEFEED")
  }

  override fun appendLineFeed() {
    Timber.v("LINEFEED")
  }

  /**
   * Both peripheral overloads ignore the channel and time and only log the marker.
   */
  override fun appendPeripheral(channel: ICommandBuilder.PeripheralChannel?, time: Int) {
    Timber.v("NOT IMPLEMENTED")
  }

  override fun appendPeripheral(channel: ICommandBuilder.PeripheralChannel?) {
    Timber.v("NOT IMPLEMENTED")

  }

  override fun appendQrCode(
    data: ByteArray?,
    model: ICommandBuilder.QrCodeModel?,
    level: ICommandBuilder.QrCodeLevel?,
    cellSize: Int
  ) {
    // Like the aligned variant above, the QR payload is not logged.
    Timber.v("APPEND QRCODE")
  }

  /**
   * The emphasis overloads log a tag only, so the emphasized data and the on or off state are
   * lost.
   */
  override fun appendEmphasis(data: ByteArray?) {
    Timber.v("EMPHASIS")
  }

  override fun appendEmphasis(isEmphasized: Boolean) {
    Timber.v("EMPHASIS")
  }

  override fun appendLineSpace(space: Int) {
    // This is the only tag that includes its argument; for example, appendLineSpace(32) logs "Line
    // space 32".
    Timber.v("Line space $space")
  }

  override fun beginDocument() {
    Timber.v("BEGIN DOCUMENT")
  }

  override fun appendBitmap(bitmap: Bitmap?, isCompressed: Boolean) {
    Timber.v("BITMAP")
  }

  /**
   * From here to the end of the class, every override has an empty body: no log line and no
   * effect.
   */
  override fun appendAbsolutePosition(position: Int) {}
  override fun appendAbsolutePosition(data: ByteArray?, position: Int) {}
  override fun appendBarcodeWithAbsolutePosition(
    data: ByteArray?,
    symbology: ICommandBuilder.BarcodeSymbology?,
    width: ICommandBuilder.BarcodeWidth?,
    height: Int,
    hri: Boolean,
    position: Int
  ) {
  }

  override fun appendBarcodeWithAlignment(
    data: ByteArray?,
    symbology: ICommandBuilder.BarcodeSymbology?,
    width: ICommandBuilder.BarcodeWidth?,
    height: Int,
    hri: Boolean,
    alignment: ICommandBuilder.AlignmentPosition?
  ) {
  }

  override fun appendBitmap(bitmap: Bitmap?, isCompressed: Boolean, width: Int, isHighQuality: Boolean) {
  }

  override fun appendBitmap(
    bitmap: Bitmap?,
    isCompressed: Boolean,
    width: Int,
    isHighQuality: Boolean,
    rotation: ICommandBuilder.BitmapConverterRotation?
  ) {
  }

  override fun appendBitmap(bitmap: Bitmap?, isCompressed: Boolean, rotation: ICommandBuilder.BitmapConverterRotation?) {
  }

  override fun appendBitmapWithAbsolutePosition(bitmap: Bitmap?, isCompressed: Boolean, position: Int) {
  }

  override fun appendBitmapWithAbsolutePosition(
    bitmap: Bitmap?,
    isCompressed: Boolean,
    width: Int,
    isHighQuality: Boolean,
    position: Int
  ) {
  }

  override fun appendBitmapWithAbsolutePosition(
    bitmap: Bitmap?,
    isCompressed: Boolean,
    width: Int,
    isHighQuality: Boolean,
    rotation: ICommandBuilder.BitmapConverterRotation?,
    position: Int
  ) {
  }

  override fun appendBitmapWithAbsolutePosition(
    bitmap: Bitmap?,
    isCompressed: Boolean,
    rotation: ICommandBuilder.BitmapConverterRotation?,
    position: Int
  ) {
  }

  override fun appendBlackMark(type: ICommandBuilder.BlackMarkType?) {
  }

  override fun appendCharacterSpace(space: Int) {
  }

  override fun appendCjkUnifiedIdeographFont(vararg fonts: ICommandBuilder.CjkUnifiedIdeographFont?) {
  }

  override fun appendCutPaper(action: ICommandBuilder.CutPaperAction?) {
  }

  override fun appendFontStyle(style: ICommandBuilder.FontStyleType?) {
  }

  override fun appendHorizontalTabPosition(positions: IntArray?) {
  }

  override fun appendInitialization(type: ICommandBuilder.InitializationType?) {
  }

  override fun appendInternational(type: ICommandBuilder.InternationalType?) {
  }

  override fun appendInvert(data: ByteArray?) {
  }

  override fun appendInvert(isInverted: Boolean) {
  }

  override fun appendLogo(size: ICommandBuilder.LogoSize?, number: Int) {
  }

  override fun appendMultiple(data: ByteArray?, width: Int, height: Int) {
  }

  override fun appendMultiple(width: Int, height: Int) {
  }

  override fun appendMultipleHeight(data: ByteArray?, height: Int) {
  }

  override fun appendMultipleHeight(height: Int) {
  }

  override fun appendMultipleWidth(data: ByteArray?, width: Int) {
  }

  override fun appendMultipleWidth(width: Int) {
  }

  override fun appendPageModeRotation(rotation: ICommandBuilder.BitmapConverterRotation?) {
  }

  override fun appendPageModeVerticalAbsolutePosition(position: Int) {
  }

  override fun appendPdf417(
    data: ByteArray?,
    columns: Int,
    rows: Int,
    level: ICommandBuilder.Pdf417Level?,
    width: Int,
    height: Int
  ) {
  }

  override fun appendPdf417WithAbsolutePosition(
    data: ByteArray?,
    columns: Int,
    rows: Int,
    level: ICommandBuilder.Pdf417Level?,
    width: Int,
    height: Int,
    position: Int
  ) {
  }

  override fun appendPdf417WithAlignment(
    data: ByteArray?,
    columns: Int,
    rows: Int,
    level: ICommandBuilder.Pdf417Level?,
    width: Int,
    height: Int,
    alignment: ICommandBuilder.AlignmentPosition?
  ) {
  }

  override fun appendQrCodeWithAbsolutePosition(
    data: ByteArray?,
    model: ICommandBuilder.QrCodeModel?,
    level: ICommandBuilder.QrCodeLevel?,
    cellSize: Int,
    position: Int
  ) {
  }

  /**
   * Raw bytes are discarded without logging, unlike append, so text sent through appendRaw never
   * appears in the log.
   */
  override fun appendRaw(data: ByteArray?) {
  }

  override fun appendRaw(data: Byte) {
  }

  override fun appendSound(channel: ICommandBuilder.SoundChannel?, count: Int, interval: Int, volume: Int) {
  }

  override fun appendSound(channel: ICommandBuilder.SoundChannel?, count: Int) {
  }

  override fun appendSound(channel: ICommandBuilder.SoundChannel?) {
  }

  override fun appendUnderLine(data: ByteArray?) {
  }

  override fun appendUnderLine(isUnderlined: Boolean) {
  }

  override fun appendUnitFeed(data: ByteArray?, units: Int) {
  }

  override fun appendUnitFeed(units: Int) {
  }

  /**
   * Page mode is neither entered nor left, so the area and rotation are ignored and endPageMode
   * has nothing to close.
   */
  override fun beginPageMode(area: Rect?, rotation: ICommandBuilder.BitmapConverterRotation?) {
  }

  override fun endPageMode() {
  }

  override fun appendHoldPrint(type: ICommandBuilder.HoldPrintType?) {
  }

  override fun appendPaperPresentStatus(type: ICommandBuilder.PaperPresentStatusType?) {
  }

  /**
   * Like the hold-print and paper-status overloads above it, this discards its type argument.
   */
  override fun appendLabel(type: ICommandBuilder.LabelType?) {
  }

}
