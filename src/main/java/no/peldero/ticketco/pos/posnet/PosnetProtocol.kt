/*
 * Builds text commands for a fiscal cash printer and reads the printer's replies. Each builder
 * passes a command name and an ordered list of key/value pairs to buildFrame, then turns the
 * resulting PosnetFrame into bytes or a String, depending on the method. On the reply side,
 * parseError pulls a numeric error code out of a raw response, and decodeErrorCode turns that code
 * into text using the errorCodes table. The object keeps no mutable state; its only field is the
 * read-only errorCodes map, so any method can be called in any order from any thread.
 */
package no.peldero.ticketco.pos.posnet

import no.peldero.ticketco.pos.PaymentMethod

/**
 * A singleton holding only builders and parsers; callers use it as PosnetProtocol.getXxxFrame(...)
 * and never create an instance.
 */
object PosnetProtocol {

    /**
     * Keeps the parameters in the order given, including duplicate keys, because they go through
     * toList unchanged; with no parameters the frame carries only the command name. Every other
     * builder here goes through this method, so the order of pairs at each call site is the order
     * handed to PosnetFrame.
     */
    fun buildFrame(command: String, vararg parameters: Pair<String, String>): PosnetFrame {
        return PosnetFrame(command, parameters.toList())
    }

    fun getTimeFrame(): ByteArray {
        return buildFrame("rtcget").toByteArray()
    }

    /**
     * Returns the frame as a String via toString, not toByteArray; getHdrSetFrame and
     * getVatSetFrame do the same, so callers must handle the two return types differently.
     */
    fun getOpenDrawerFrame(): String {
        return buildFrame("opendrwr").toString()
    }

    /**
     * The single parameter "bm" is always the fixed text "0"; the caller cannot change it.
     */
    fun getTrInitFrame(): ByteArray {
        return buildFrame("trinit", "bm" to "0").toByteArray()
    }

    /*
        Send transaction line
    */
    fun getTrLineFrame(goodsName: String, vatNum: String, price: String, qty: String, measureUnit: String? = null,
                       discountType: String? = null, discountName: String? = null, discountPercentValue: String? = null, discountCentValue: String? = null): ByteArray {
        // The four required fields always come first and in this order (name, VAT, price,
        // quantity). No formatting or checking is done here, so the strings must already be in the
        // form the device expects; errorCodes entry 3 describes the device rejecting an amount
        // written with a comma, such as 12,34 instead of 1234.
        val list: MutableList<Pair<String, String>> = mutableListOf("na" to goodsName, "vt" to vatNum, "pr" to price, "il" to qty)
        // Each optional field is added only when it is non-null and always in the order jm, rd,
        // rn, rp, rw. For example, passing only measureUnit "kg" and discountCentValue "150" gives
        // na, vt, pr, il, jm, rw. Percent and cent discounts are not exclusive here: both are sent
        // if both are given.
        if (measureUnit != null) list.add("jm" to measureUnit)
        if (discountType != null) list.add("rd" to discountType)
        if (discountName != null) list.add("rn" to discountName)
        if (discountPercentValue != null) list.add("rp" to discountPercentValue)
        if (discountCentValue != null) list.add("rw" to discountCentValue)

        // The spread operator turns the list back into the vararg that buildFrame expects, keeping
        // the order built above.
        return buildFrame("trline", *list.toTypedArray()).toByteArray()
    }

    /*
        Send discount add on receipt position
    */
    fun getTrDiscntBillFrame(discountName: String, discountType: String, discountPercentValue: String? = null, discountCentValue: String? = null): ByteArray {
        // Name and discount type are always sent. The method does not force a value: if both value
        // arguments are null, the frame carries only na and rd.
        val list: MutableList<Pair<String, String>> = mutableListOf("na" to discountName, "rd" to discountType)
        // The cent value is added before the percent value here, the reverse of getTrLineFrame's
        // rp-then-rw order. With both given, the order is na, rd, rw, rp.
        if (discountCentValue != null) list.add("rw" to discountCentValue)
        if (discountPercentValue != null) list.add("rp" to discountPercentValue)
        return buildFrame("trdiscntbill", *list.toTypedArray()).toByteArray()
    }

    /**
     * The "ty" value is taken from the payment method's posnetVal via toString. paymentValue goes
     * under "wa" unchanged. The key "ty" has a different meaning in getEcprnDocFrame, so keys are
     * only meaningful within their own command.
     */
    fun getTrPaymentFrame(paymentMethod: PaymentMethod, paymentValue: String): ByteArray {
        return buildFrame("trpayment", "ty" to paymentMethod.posnetVal.toString(), "wa" to paymentValue).toByteArray()
    }

    /**
     * The same fiscalValue string is sent twice, under "to" and under "fp"; a caller cannot give
     * them different values through this method.
     */
    fun getTrEndFrame(fiscalValue: String): ByteArray {
        return buildFrame("trend", "to" to fiscalValue, "fp" to fiscalValue).toByteArray()
    }

    /**
     * Sends the cashier name and id under "na" and "nk", plus "dr" fixed to "T". getLogoutFrame
     * sends the same two fields without "dr".
     */
    fun getLoginFrame(cashierName: String, cashierId: String): ByteArray {
        return buildFrame("login", "na" to cashierName, "nk" to cashierId, "dr" to "T").toByteArray()
    }

    fun getLogoutFrame(cashierName: String, cashierId: String): ByteArray {
        return buildFrame("logout", "na" to cashierName, "nk" to cashierId).toByteArray()
    }

    fun getScntFrame(): ByteArray {
        return buildFrame("scnt").toByteArray()
    }

    /**
     * Prints documents from the electronic journal, from [docNum] up to [docNum] + 10.
     */
    fun getEcprnDocFrame(docNum: String): ByteArray {
        // docNum must parse as a decimal Int, otherwise toInt throws NumberFormatException before
        // any frame is built. "fn" keeps docNum exactly as passed, including any leading zeros,
        // while "tn" is recomputed, so "007" gives fn "007" and tn "17". For docNum "25", fn is
        // "25" and tn is "35". "sd" and "ty" are fixed to "1" and "0".
        return buildFrame("ecprndoc", "sd" to "1", "ty" to "0", "fn" to docNum, "tn" to (docNum.toInt() + 10).toString()).toByteArray()
    }

    /**
     * content is sent as-is under "tx"; no length or line splitting is done here, although
     * errorCodes lists a "too long header or footer line" reply (717).
     */
    fun getHdrSetFrame(content: String): String {
        return buildFrame("hdrset", "tx" to content).toString()
    }

    /**
     * Passes the caller's pairs straight through, so the keys, their order and how many there are
     * all come from the caller. Calling it with no arguments gives a vatset frame with no
     * parameters.
     */
    fun getVatSetFrame(vararg vatRates: Pair<String, String>): String {
        return buildFrame("vatset", *vatRates).toString()
    }

    fun getTrCancelFrame(): ByteArray {
        return buildFrame("trcancel").toByteArray()
    }

    /**
     * Returns the code reported by the device, or 0 when the message does not have the expected
     * shape. 0 is not a key in errorCodes, so decodeErrorCode(0) gives "Error #0".
     */
    fun parseError(responseMessage: String): Int {
        // The pattern has three groups: everything up to a tab followed by '?'; one to four
        // digits; and a tail that contains '#' and ends with the 0x02-framed message's 0x03 byte.
        // Because '.' does not match line breaks, a response containing a newline never matches.
        val regex = Regex(pattern = "(^\\x02.*\\t\\?)(\\d{1,4})(.*#.*\\x03$)")

        // matches requires the whole string to fit the pattern, not just a substring, so leading
        // or trailing bytes outside the 0x02 and 0x03 markers make the method return 0. find then
        // runs again only to get the groups.
        if (responseMessage.matches(regex)) {
            regex.find(responseMessage)?.groupValues.let {
                // The captured text is at most four digits, so toInt always succeeds and the
                // result lies between 0 and 9999. If several "\t?" sequences are followed by
                // digits, the greedy first group makes the last such sequence win.
                if (it != null && it.size >= 2) {
                    return it[2].toInt()
                }
            }
        }

        return 0
    }

    fun decodeErrorCode(errorCode: Int): String {
        // Looks the code up in errorCodes and falls back to a generic "Error #<code>" text for
        // codes not in the table. For example, 2006 gives "Price field error ( price <= 0 )" and
        // 9999 gives "Error #9999". Several codes share the same text (50–56, or 2055 and 2101),
        // so the text alone does not identify the code.
        return errorCodes[errorCode] ?: "Error #$errorCode"
    }

    fun getDailyRepFrame(): ByteArray {
        return buildFrame("dailyrep").toByteArray()
    }

    fun getShiftRepFrame(): ByteArray {
        // The "sh" parameter is always the fixed text "Sh.rep".
        return buildFrame("shiftrep", "sh" to "Sh.rep").toByteArray()
    }

    /**
     * Returns the digits that follow "hn" in the reply, as a String, or an empty String when the
     * reply does not match.
     */
    fun parsePrinterStatus(commandResult: String) : String   {
        // The greedy ".*" before "hn" means that, if "hn" followed by a digit occurs more than
        // once, the last occurrence is used. The group takes one to four digits, so "…hn12345…"
        // gives "1234".
        val regex = Regex("^\\x02.*hn(\\d{1,4}).*$")
        // As in parseError, matches requires the whole reply to fit, starting with 0x02, and a
        // reply containing a line break never matches.
        if (commandResult.matches(regex)) {
            // On a match, groupValues has two entries (the whole match and the digit group), so
            // the size check passes and index 1 is returned. The null-safe apply only matters if
            // find returns null, which cannot happen right after a successful matches.
            regex.find(commandResult)?.groupValues.let {
                it?.apply {
                    if (it.size > 1) {
                        return it[1]
                    }
                }
            }
        }
        return ""
    }

    fun getQRCodeFrame(message: String) : ByteArray {
        // The message goes under "tx" unchanged, and "px" is fixed to "10". errorCodes lists
        // device replies for codes that do not fit the paper or memory (3201, 3205) and for input
        // that is too long (3206), which this method does not check.
        return buildFrame("qrcode", "tx" to message, "px" to "10").toByteArray()
    }


    fun getFormStartFrame(formatNumber: Int, headerNumber: Int? = null): ByteArray {
        // formatNumber is always sent as decimal text under "fn"; the same key and encoding are
        // used by all four form builders below.
        val list: MutableList<Pair<String, String>> = mutableListOf("fn" to formatNumber.toString())
        // "fh" is added only when a header number is given; otherwise the frame carries "fn"
        // alone.
        if (headerNumber != null) {
            list.add("fh" to headerNumber.toString())
        }
        return buildFrame("formstart", *list.toTypedArray()).toByteArray()
    }

    fun getFormLineFrame(formatNumber: Int, formatLineNumber: Int, formatLine: String? = null): ByteArray {
        // The format number and line number are always sent; "s1" follows only when formatLine is
        // non-null, so a null line gives a formline frame with just "fn" and "fl".
        val list: MutableList<Pair<String, String>> = mutableListOf("fn" to formatNumber.toString(),"fl" to formatLineNumber.toString())
        if (formatLine != null) {
            list.add("s1" to formatLine)
        }
        return buildFrame("formline", *list.toTypedArray()).toByteArray()
    }

    fun getFormBarcode2dFrame(formatNumber: Int): ByteArray {
        return buildFrame("formbarcode2d", "fn" to formatNumber.toString()).toByteArray()
    }

    fun getFormEndFrame(formatNumber: Int): ByteArray {
        return buildFrame("formend", "fn" to formatNumber.toString()).toByteArray()
    }

    /**
     * Maps device error codes to English text for decodeErrorCode. The map is read-only and built
     * once, when the object is first used. Code -1 is listed, but parseError can never return it
     * because its pattern captures only digits.
     */
    private val errorCodes = mapOf(
            Pair(-1, "Wrong response"),
            Pair(1, "Unknown command."),
            Pair(2, "Required field missing."),
            Pair(3, "Conversion error (i.e. the value sent includes comma instead of cents: 12,34 instead of 1234) or exceeded data limit."),
            Pair(4, "Token error"),
            Pair(5, "Checksum error"),
            Pair(6, "Empty field (two consecutive tab characters)"),
            Pair(7, "Invalid length of command id"),
            Pair(8, "Invalid length of token"),
            Pair(9, "Invalid length of checksum"),
            Pair(10, "Invalid length of data field"),
            Pair(11, "Data receive buffer is full"),
            Pair(12, "Immediate command execution is not allowed"),
            Pair(13, "No command with specified token"),
            Pair(14, "Command's queue is full"),
            Pair(15, "Frame syntax error"),
            Pair(30, "Untypical error \u2013 resignation, function interrupted"),
            Pair(50, "Operation error of cash register."),
            Pair(51, "Operation error of cash register"),
            Pair(52, "Operation error of cash register"),
            Pair(53, "Operation error of cash register"),
            Pair(54, "Operation error of cash register"),
            Pair(55, "Operation error of cash register"),
            Pair(56, "Operation error of cash register"),
            Pair(323, "Function blocked in configuration"),
            Pair(360, "Service switch found"),
            Pair(361, "Switch not found"),
            Pair(364, "Incorrect password in the sense of incompatibility with syntax correctness"),
            Pair(365, "Incorrect password in the sense of incompatibility with password in data base"),
            Pair(382, "Zero report performance try"),
            Pair(383, "Lack of daily report."),
            Pair(384, "Lack of record in memory."),
            Pair(400, "Incorrect value"),
            Pair(404, "Incorrect control error inserted"),
            Pair(460, "Clock error in fiscal mode"),
            Pair(461, "Clock error in non-fiscal mode"),
            Pair(480, "Printer authorized, for indefinite period"),
            Pair(481, "Authorization not initialized yet"),
            Pair(482, "Code already inserted"),
            Pair(483, "Incorrect values insert try"),
            Pair(484, "Cash register activity time out, sales blocked"),
            Pair(485, "Incorrect authorization code"),
            Pair(486, "Authorization blocked. Insert code from the keyboard."),
            Pair(487, "Maximum codes number used"),
            Pair(500, "Minimum statistics overflow"),
            Pair(501, "Maximum statistics overflow"),
            Pair(502, "Cash register state overflow"),
            Pair(503, "Cash register state value negative (zero cash state accepted)"),
            Pair(700, "Incorrect IP address"),
            Pair(701, "Tone number error"),
            Pair(702, "Drawer impulse length error"),
            Pair(703, "VAT rate error"),
            Pair(705, "Logout time error"),
            Pair(706, "Sleep time error"),
            Pair(713, "Incorrect configuration parameter"),
            Pair(714, "Incorrect display brightness value"),
            Pair(715, "Incorrect backlight value"),
            Pair(716, "Incorrect value of backlight turn off time"),
            Pair(717, "Too long header or footer line"),
            Pair(718, "Erroneous communication configuration"),
            Pair(719, "Erroneous configuration of communication protocol"),
            Pair(720, "Incorrect port id"),
            Pair(721, "Erroneous adverb text number"),
            Pair(722, "Time beyond required address"),
            Pair(723, "Given date/time incorrect"),
            Pair(724, "Other hour difference 0<=>23"),
            Pair(726, "Incorrect content of display scroll"),
            Pair(727, "Incorrect port configuration"),
            Pair(728, "Incorrect configuration of transaction monitor"),
            Pair(729, "Port busy by computer"),
            Pair(730, "Port busy by TCP/IP"),
            Pair(731, "Port busy by monitor"),
            Pair(732, "Port busy"),
            Pair(733, "Incorrect content of display scroll"),
            Pair(734, "Port busy by tunelling"),
            Pair(735, "Port busy by EJ reading"),
            Pair(738, "Incorrect Ethernet configuration"),
            Pair(739, "Incorrect display mode"),
            Pair(740, "For such display backlight time turn off can not be set"),
            Pair(741, "Time value out of range"),
            Pair(745, "Code page incorrect number"),
            Pair(746, "Incorrect configuration of transaction monitor frame"),
            Pair(747, "DHCP active. Function unavailable."),
            Pair(748, "DHCP allowed only for ethernet transmission."),
            Pair(752, "Thermal protocol unavailable for interface TCP/IP."),
            Pair(820, "Negative test result"),
            Pair(821, "Lack of tested option in configuration"),
            Pair(857, "Lack of memory for printed basis initialization"),
            Pair(1000, "Fiscal module fatal error."),
            Pair(1001, "Disconnected fiscal memory"),
            Pair(1002, "Record error"),
            Pair(1003, "Error not included in bios specification"),
            Pair(1004, "Incorrect control sums"),
            Pair(1005, "Error in first control block"),
            Pair(1006, "Error in second control block"),
            Pair(1007, "Erroneous record id"),
            Pair(1008, "Starting address initialization error"),
            Pair(1009, "Starting address initialized"),
            Pair(1010, "Fiscal memory id already saved"),
            Pair(1011, "Lack of number in fiscal mode"),
            Pair(1012, "Fiscal memory id save error"),
            Pair(1013, "Fiscal memory id overflow"),
            Pair(1014, "Incorrect language in fiscal memory id"),
            Pair(1015, "More than one NIP"),
            Pair(1016, "Printer in read only mode without fiscalization record"),
            Pair(1017, "RAM reset number exceeded"),
            Pair(1018, "Daily report number exceeded"),
            Pair(1019, "Fiscal memory id verification"),
            Pair(1020, "Statistics verification error with RD."),
            Pair(1021, "Data reading from NVR  to MF verification error"),
            Pair(1022, "Data record from NVR  to FM verification error"),
            Pair(1023, "Fiscal memory is too small 1Mb instead of 2Mb"),
            Pair(1024, "Uninitialized data area in fiscal memory"),
            Pair(1025, "Incorrect format of fiscal memory id"),
            Pair(1026, "Too many blocks in FM"),
            Pair(1027, "Incorrect block marking error"),
            Pair(1028, "record in fiscal memory does not exist -empty area"),
            Pair(1029, "record in fiscal memory with the date later than the previous one"),
            Pair(1030, "Short daily report reading error."),
            Pair(1031, "Short daily record error."),
            Pair(1032, "Error of reading information about short daily report verification."),
            Pair(1033, "Error of information record of short daily report verification"),
            Pair(1034, "Electronic journal label reading error."),
            Pair(1035, "Electronic journal record error."),
            Pair(1036, "Inconsistent electronic journal data."),
            Pair(1037, "Incorrect data in invoice bites area, lack of continuity, lost bit or similar"),
            Pair(1038, "Error in invoice area. Area is not empty."),
            Pair(1039, "No space for new invoices"),
            Pair(1040, "Invoice sum from daily reports is bigger than invoice counter."),
            Pair(1041, "Error in ID copy module area."),
            Pair(1042, "ID copy module record error."),
            Pair(1043, "Copy module ID area full."),
            Pair(1044, "Receipt totalizer scope exceeded."),
            Pair(1950, "No space for new invoices"),
            Pair(1951, "Payment form exceeding the maximum payment value."),
            Pair(1952, "Payment forms sum exceeding the maximum payment value."),
            Pair(1953, "payment forms cover  to be paid area."),
            Pair(1954, "Payment exceeding maximum payment."),
            Pair(1955, "Payment forms total exceeding maximum payment"),
            Pair(1956, "Total scope exceeded."),
            Pair(1957, "Maximum receipt scope exceeded."),
            Pair(1958, "Container value scope exceeded."),
            Pair(1959, "Container value scope exceeded in item cancellation."),
            Pair(1961, " to big value of change"),
            Pair(1962, "Payment in payment form value 0"),
            Pair(1980, "Discount/surcharge basis amount exceeded"),
            Pair(1981, "Amount after discount/surcharge value exceeded"),
            Pair(1982, "discount/surcharge calculation error"),
            Pair(1983, "Base value negative or equal 0"),
            Pair(1984, "Discount/surcharge equal zero"),
            Pair(1985, "Discounted value negative or equal 0"),
            Pair(1990, "Item cancellation not allowed. Incorrect transaction state."),
            Pair(1991, "Discount/surcharge not allowed. Incorrect transaction state."),
            Pair(2000, "VAT field error"),
            Pair(2002, "Lack of header"),
            Pair(2003, "Programmed header"),
            Pair(2004, "Lack of active VAT rates."),
            Pair(2005, "Lack of transaction mode."),
            Pair(2006, "Price field error ( price <= 0 )"),
            Pair(2007, "Field error quantity (quantity <= 0 )"),
            Pair(2008, "Total amount error"),
            Pair(2009, "Total amount error, equals zero"),
            Pair(2010, "Daily totalizers scope exceeded"),
            Pair(2021, "Clock setting try."),
            Pair(2022, "Too big difference of dates."),
            Pair(2023, "Difference bigger than an hour in user mode in fiscal mode."),
            Pair(2024, "Erroneous date format (eg. 13 month )"),
            Pair(2025, "data earlier from the last record  to module"),
            Pair(2026, "Clock error."),
            Pair(2027, "Maximum number of VAT rates exceeded"),
            Pair(2028, "Identical VAT rates defining try"),
            Pair(2029, "Incorrect VAT rates"),
            Pair(2030, "Inactive VAT rates defining try"),
            Pair(2031, "NIP field error."),
            Pair(2032, "Fiscal memory id error."),
            Pair(2033, "Device in fiscal mode."),
            Pair(2034, "Device in non-fiscal mode."),
            Pair(2035, "Non-zero totalizers."),
            Pair(2036, "Device in read-only mode."),
            Pair(2037, "Device is not in read only mode."),
            Pair(2038, "Device in transaction mode."),
            Pair(2039, "Zero totalizers."),
            Pair(2040, "Currency calculation error, overflow at division and multiplication."),
            Pair(2041, "Try of finishing positive receipt with 0 value"),
            Pair(2042, "Initial date format error"),
            Pair(2043, "Incorrect end date format"),
            Pair(2044, "Monthly report performance try in a particular month"),
            Pair(2045, "Initial date later than current date"),
            Pair(2046, "Final date later than fiscalization date"),
            Pair(2047, "Initial of final number equal zero"),
            Pair(2048, "Initial number bigger than final number"),
            Pair(2049, "Too big report number"),
            Pair(2050, "Initial date later than final date"),
            Pair(2051, "No memory in text buffer."),
            Pair(2052, "No memory in transaction buffer"),
            Pair(2054, "Payment form not covering  to paid or change amount."),
            Pair(2055, "Incorrect line"),
            Pair(2056, "Empty header (i.e. no characters  to print or spaces)"),
            Pair(2057, "Exceeded size of number of formatting characters"),
            Pair(2058, "Incorrect line number."),
            Pair(2060, "Erroneous transaction state"),
            Pair(2062, "A part of some document is printed"),
            Pair(2063, "Parameter error"),
            Pair(2064, "Lack of printing or transaction initialization."),
            Pair(2067, "printout/printer configuration settings error"),
            Pair(2070, "Inspection date earlier than determine by the system"),
            Pair(2080, "Filling data base"),
            Pair(2081, "Inactive rate"),
            Pair(2101, "Incorrect line"),
            Pair(2102, "Empty header (i.e. no characters  to print or spaces)"),
            Pair(2103, "Incorrect VAT rate"),
            Pair(2104, "Name error"),
            Pair(2105, "Incorrectly assigned rate"),
            Pair(2106, "Blocked"),
            Pair(2107, "Not found in printer data base"),
            Pair(2110, "Authorization error"),
            Pair(2501, "Erroneous report id"),
            Pair(2502, "Erroneous report line id"),
            Pair(2503, "Erroneous report header id"),
            Pair(2504, "Too little number of report parameters"),
            Pair(2505, "Report not started"),
            Pair(2506, "Report started"),
            Pair(2507, "Erroneous command id"),
            Pair(2508, "Try  to print wide format on paper 57mm"),
            Pair(2521, "Report already started"),
            Pair(2522, "Report not started"),
            Pair(2523, "Incorrect VAT rate"),
            Pair(2532, "Incorrect number of invoice copies"),
            Pair(2533, "No invoice number defined."),
            Pair(2534, "Erroneous discount/surcharge type"),
            Pair(2600, "Report already started"),
            Pair(2601, "Discount/ surcharge value outside the scope"),
            Pair(2701, "Incorrect tax rate id."),
            Pair(2702, "Incorrect additional footer id."),
            Pair(2703, "Exceeded number of additional footers."),
            Pair(2704, "Low battery."),
            Pair(2705, "Incorrect payment form type id."),
            Pair(2706, "Charger error."),
            Pair(2710, "The service with gave id is active"),
            Pair(2801, "Discount/surcharge value verification error"),
            Pair(2802, "Sales line value verification error"),
            Pair(2803, "Container value verification error"),
            Pair(2804, "Payment form value verification error"),
            Pair(2805, "Fiscal value verification error"),
            Pair(2806, "Positive containers value verification error"),
            Pair(2807, "Negative containers value verification error"),
            Pair(2808, "Payment forms value verification error"),
            Pair(2809, "Change value check error"),
            Pair(2851, "Item canceling error, incorrect number"),
            Pair(2852, "Item canceling error, incorrect value"),
            Pair(2900, "Electronic journal state does not allow  to print this document."),
            Pair(2901, "No electronic journal card or it is busy."),
            Pair(2902, "Data carrier not verified"),
            Pair(2903, "Electronic journal internal buffer containing too much data."),
            Pair(2906, "Electronic journal cache broken."),
            Pair(2907, "Lack of data carrier"),
            Pair(2908, "Incorrect data carrier \u2013 inappropriate for selected operation"),
            Pair(2911, "File not found."),
            Pair(2913, "Incorrect test result."),
            Pair(2915, "Empty first level journal memory."),
            Pair(2916, "Data carrier verification in progress"),
            Pair(2917, "Incorrect document type"),
            Pair(2918, "Data unavailable (outdated)"),
            Pair(3051, "Evidence currency after DR can not be changed more than twice."),
            Pair(3052, "Setting try of currency already set."),
            Pair(3053, "Erroneous currency name."),
            Pair(3054, "Automatic currency change."),
            Pair(3055, "Erroneous exchange rate."),
            Pair(3056, "Number of currency changes exceeded."),
            Pair(3080, "Try of verification VAT rates with the previous date."),
            Pair(3084, "Automatic VAT change rate"),
            Pair(3085, "Lack of date field"),
            Pair(3090, "Incorrect format authorization code"),
            Pair(3091, "Format authorization blocked"),
            Pair(3092, "Format blocked"),
            Pair(3100, "lack of fiscalization authorization parameter"),
            Pair(3101, "incorrect fiscalization authorization code"),
            Pair(3110, "drawer voltage error"),
            Pair(3200, "empty code printing trial"),
            Pair(3201, "code over paper range"),
            Pair(3202, "incorrect sprinting cale value"),
            Pair(3203, "incorrect Y2X ratio parameter value"),
            Pair(3205, "code over possible memory size"),
            Pair(3206, "Input stream over allowed length"),
            Pair(3207, "column number outside range"),
            Pair(3208, "row number outside range"),
            Pair(3209, "error correction level outside range"),
            Pair(3210, "pixel number for module outside range"),
            Pair(3220, "unsupported bar code type"),
            Pair(3221, "bar code saving error"),
            Pair(3222, "bar code reading error"),
            Pair(3250, "image number outside range"),
            Pair(3251, "no image in slot"),
            Pair(3252, "image in read only mode"),
            Pair(3253, "incorrect image size"),
            Pair(3254, "image space in memory exceeded"),
            Pair(3255, "image saving  to electronic journal error"),
            Pair(3256, "image saving error"),
            Pair(3257, "image printing from copy outside range"),
            Pair(3258, "incorrect data size")
    )
}
