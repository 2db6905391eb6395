// Stands in for the observable state holder of the ZalsaVel card-payment SDK (not public): the type of User.state.
package com.zalsavel.android.commons.state

/**
 * Holds a value and tells its observers of each change. An observer gets the current value as soon as it
 * is added.
 */
class ObservableState<T>(initial: T) {
    private val observers = LinkedHashSet<StateObserver<T>>()

    var value: T = initial
        private set

    fun addObserver(observer: StateObserver<T>) {
        observers.add(observer)
        observer.onNext(value)
    }

    fun removeObserver(observer: StateObserver<T>) {
        observers.remove(observer)
    }

    internal fun set(newValue: T) {
        if (newValue == value) return
        value = newValue
        observers.toList().forEach { it.onNext(newValue) }
    }
}
