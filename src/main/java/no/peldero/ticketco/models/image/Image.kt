package no.peldero.ticketco.models.image

import no.peldero.ticketco.core.AppState

fun getFullUrl(url: String?): String? {
    val urlLowerCase = url?.toLowerCase()

    return when {
        urlLowerCase?.startsWith("http://") == true ||
            urlLowerCase?.startsWith("https://") == true -> url
        else -> AppState.instance.selectedServer?.baseUrl + url
    }
}
