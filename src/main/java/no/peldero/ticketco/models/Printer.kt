/*
 * Describes a configured printer: its name, address, role, link type and model. As a data class,
 * equality and copy use all six constructor values, and useAsTicketPrinter defaults to false.
 */
package no.peldero.ticketco.models

data class Printer(var title: String,
                   var address: String,
                   val printerType: PrinterType,
                   val connectionType: ConnectionType,
                   val model: Model,
                   var useAsTicketPrinter: Boolean=false) {

    enum class PrinterType {
        FISCAL,
        TICKET
    }

    enum class ConnectionType {
        BLUETOOTH,
        BLE,
        TCPIP
    }

    enum class Model {
        TEMO_HS,
        THERMAL_XL2,
        BOCA,
        STAR,
        DUMMY_STAR
    }
}
