/*
 * Models an organizer's profile, which Gson can map from JSON and Android can pass between
 * components as a Parcelable. writeToParcel flattens the scalar fields, the flags and the nested
 * terminals, permissions, departments, gates and personalization into one linear sequence. The
 * CREATOR's createFromParcel rebuilds an Organizer by reading that sequence back in the same
 * order. The two methods share nothing but the Parcel's read position, so they stay correct only
 * while their orders agree field for field.
 */
package no.peldero.ticketco.models.organizer

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import no.peldero.ticketco.models.department.Department
import no.peldero.ticketco.models.gates.Gate
import no.peldero.ticketco.models.permisions.Permissions
import no.peldero.ticketco.pos.BankTerminal

class Organizer(
    var id: Int = 0,
    @SerializedName("public_name")
    var publicName: String,
    var regnumber: String? = null,
    var email: String,
    var street: String? = null,
    var city: String = "",
    var zip: String? = null,
    var logoUrl: String? = null,
    var op: String? = null,
    @SerializedName("belongs_to_divisions")
    var isBelongsToDivisions: Boolean = false,
    @SerializedName("zalsavel_enabled")
    var isZalsavelEnabled: Boolean = false,
    var zalsavelEmail: String? = null,
    var zalsavelPassword: String? = null,
    var adyenAuthorization: String? = null,
    var adyenTerminals: List<BankTerminal>? = null,
    var permissions: Permissions? = null,
    var departments: List<Department>? = null,
    var gates: List<Gate>? = null,
    var featuresChangedAt: String? = null,
    var personalization: Personalization? = null): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the exact order that createFromParcel reads them, so any
         * reordering, insertion or removal here must be mirrored there, or every later field is
         * read from the wrong position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(publicName)
            dest.writeString(regnumber)
            dest.writeString(email)
            dest.writeString(street)
            dest.writeString(city)
            dest.writeString(zip)
            dest.writeString(logoUrl)
            dest.writeString(op)
            // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            dest.writeInt((if (isBelongsToDivisions) 1 else 0))
            dest.writeInt((if (isZalsavelEnabled) 1 else 0))
            dest.writeString(zalsavelEmail)
            dest.writeString(zalsavelPassword)
            dest.writeString(adyenAuthorization)
            // Each nullable list or object is preceded by a presence marker: 0 for null, or 1
            // followed by the data. A list also writes its size next, so two terminals are written
            // as 1, 2 and then two values.
            if (adyenTerminals == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(adyenTerminals!!.size)
                for (value in adyenTerminals!!)
                    // writeValue records a type tag before each terminal, which is why the reader
                    // uses readValue with a class loader instead of a CREATOR.
                    dest.writeValue(value)
            }
            if (permissions == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Nested parcelables are written inline without their own marker, so the reader
                // must call the matching CREATOR at exactly this point.
                permissions!!.writeToParcel(dest, flags)
            }
            if (departments == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(departments!!.size)
                for (value in departments!!)
                    value.writeToParcel(dest, flags)
            }
            if (gates == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(gates!!.size)
                for (value in gates!!)
                    value.writeToParcel(dest, flags)
            }
            dest.writeString(featuresChangedAt)
            if (personalization == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                personalization!!.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Organizer> = object : Parcelable.Creator<Organizer> {
                override fun createFromParcel(source: Parcel): Organizer {
                    // Arguments are positional and consumed in write order, so the constructor's
                    // parameter order and writeToParcel's sequence must change together.
                    return Organizer(
                        source.readInt(),           //id
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        (source.readInt()) != 0,    //belongsToDivisions
                        (source.readInt()) != 0,    //isZalsavelEnabled
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        (if (source.readInt() == 0) null else {
                            // Reads the size written after the presence marker and sizes the list
                            // to match. A size of 0 gives an empty list, which stays distinct from
                            // null.
                            source.readInt().let { count ->
                                ArrayList<BankTerminal>(count).apply  {
                                    for (index in 0 until count)
                                        // The Organizer class loader resolves the tagged type; the
                                        // cast throws if this slot holds anything other than a
                                        // BankTerminal.
                                        add(source.readValue(Organizer::class.java.classLoader) as BankTerminal)
                                }
                            }
                        }),
                        (if (source.readInt() == 0) null else Permissions.CREATOR.createFromParcel(source)),
                        (if (source.readInt() == 0) null else {
                            source.readInt().let { count ->
                                ArrayList<Department>(count).apply  {
                                    for (index in 0 until count)
                                        add(Department.CREATOR.createFromParcel(source))
                                }
                            }
                        }),
                        (if (source.readInt() == 0) null else {
                            source.readInt().let { count ->
                                ArrayList<Gate>(count).apply  {
                                    for (index in 0 until count)
                                        add(Gate.CREATOR.createFromParcel(source))
                                }
                            }
                        }),
                        source.readString(),
                        if (source.readInt() != 0) Personalization.CREATOR.createFromParcel(source) else null
                    )
                }

                override fun newArray(size: Int): Array<Organizer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
