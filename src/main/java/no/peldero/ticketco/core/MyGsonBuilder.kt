package no.peldero.ticketco.core

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import no.peldero.ticketco.network.GsonDateAdapter

/**
 * The one Gson configuration of the app (REST bodies, preferences, Room converters, logs): JSON
 * keys are snake_case (firstName is "first_name") unless a field has its own @SerializedName, and
 * dates use GsonDateAdapter. Time-slot fields pick GsonLocalDateAdapter with @JsonAdapter.
 */
object MyGsonBuilder {

    /**
     * Kotlin's lazy is synchronized by default, so threads racing on the first call still share
     * one Gson.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date::class.java, GsonDateAdapter())
            .create()
    }

    /**
     * Lets Java call MyGsonBuilder.getInstance() without going through INSTANCE.
     */
    @JvmStatic
    fun getInstance(): Gson = gson
}
