/*
 * Gives the converters' JSON columns the single MyGsonBuilder instance.
 */
@file:JvmName("DataConvertersKt")

package no.peldero.ticketco.models.db

import com.google.gson.Gson
import no.peldero.ticketco.core.MyGsonBuilder

internal val mGson: Gson = MyGsonBuilder.getInstance()
