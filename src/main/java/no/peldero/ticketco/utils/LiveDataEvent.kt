/*
 * Wraps a value so contentIfNotHandled returns it once and null afterwards, while peekContent
 * always returns it.
 */
package no.peldero.ticketco.utils

open class LiveDataEvent<out T>(private val content: T) {

    private var hasBeenHandled = false

    val contentIfNotHandled: T? get() {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
