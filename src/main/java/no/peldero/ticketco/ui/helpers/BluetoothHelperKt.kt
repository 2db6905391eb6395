/*
 * Request code that tags the enable-Bluetooth intent started by BluetoothHelper.
 */
@file:JvmName("BluetoothHelperKt")

package no.peldero.ticketco.ui.helpers

val REQUEST_ENABLE_BT = 2001
