/*
 * Holds a parsed diagnosis reply: host reachability entries, terminal status and result.
 */
package no.peldero.ticketco.pos.adyen.models

import com.google.gson.annotations.SerializedName

data class DiagnosisResponse(
    val hostStatus: List<HostStatus>,
    @SerializedName("POIStatus")
    val poiStatus: POIStatus,
    val response: Response
)
