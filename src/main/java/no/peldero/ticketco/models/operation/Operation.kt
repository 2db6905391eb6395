/*
 * Kinds of change, which Gson maps to and from the lowercase names add, remove, replace and no_op.
 */
package no.peldero.ticketco.models.operation

import com.google.gson.annotations.SerializedName

enum class Operation {
    @SerializedName("add") ADD,
    @SerializedName("remove") REMOVE,
    @SerializedName("replace") REPLACE,
    @SerializedName("no_op") NO_OP
}
