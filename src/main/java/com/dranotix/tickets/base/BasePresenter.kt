/*
 * Holds a nullable reference to the attached view that only attachView and detachView change, so
 * presenter code must check it for null.
 */
package com.dranotix.tickets.base

/** A presenter talks to its view while one is attached. */
abstract class BasePresenter<V> {
    var view: V? = null
        private set

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        view = null
    }
}
