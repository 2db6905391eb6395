/*
 * Provides the fixed list of fiscal printers the picker screen offers, as LiveData filled once
 * when the ViewModel is created. Entries are built in code: two Temo HS printers that differ only
 * in connection type, and one Thermal XL2 on TCP/IP.
 */
package no.peldero.ticketco.ui.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.network.INetworkApi

class FiscalPrintersViewModel : ViewModel() {

    @Inject
    internal lateinit var appDatabase: AppDatabase

    @Inject
    internal lateinit var networkApi: INetworkApi

    val availableFiscalPrinters = MutableLiveData<List<Printer>>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Runs in the constructor, so the list is queued before the fragment starts observing and is
     * delivered when it does.
     */
    init { loadAvailableFiscalPrinters() }

    private fun loadAvailableFiscalPrinters() {
        val list = arrayListOf<Printer>()

        // Same hardware address as the BLE entry below, so the user chooses classic Bluetooth or
        // BLE for the one device.
        list.add(Printer(
            "Temo HS Classic",
            "00:80:25:CE:4F:FF",
            Printer.PrinterType.FISCAL,
            Printer.ConnectionType.BLUETOOTH,
            Printer.Model.TEMO_HS
        ))
        list.add(Printer(
            "Temo HS BLE",
            "00:80:25:CE:4F:FF",
            Printer.PrinterType.FISCAL,
            Printer.ConnectionType.BLE,
            Printer.Model.TEMO_HS
        ))

        // For a TCPIP printer the address field holds an IP address, not a Bluetooth address.
        list.add(Printer(
            "Thermal XL2 1",
            "10.0.0.30",
            Printer.PrinterType.FISCAL,
            Printer.ConnectionType.TCPIP,
            Printer.Model.THERMAL_XL2
        ))

        // postValue hands the list to the main thread, unlike setValue, which must be called
        // there.
        availableFiscalPrinters.postValue(list)
    }

}
