package no.peldero.ticketco.core

class ServerException(message: String): RuntimeException(message)
