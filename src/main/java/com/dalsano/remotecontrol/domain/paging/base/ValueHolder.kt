/*
 * Contract for an object exposing one readable, writable last value.
 */
package com.dalsano.remotecontrol.domain.paging.base

interface ValueHolder<T> {
    var lastValue: T
}
