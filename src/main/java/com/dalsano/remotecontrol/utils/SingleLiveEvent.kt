package com.dalsano.remotecontrol.utils

/**
 * Holds a value (and optional replacements) that can be read only once;
 * each getter clears its field after returning it.
 */
class SingleLiveEvent<T> {
    private var _value : T? = null
    private var _replace : Map<String,String>? = null

    val value : T?
        get() {
            val tempHolder = _value
            _value = null
            return tempHolder
        }

    val replace : Map<String,String>?
        get() {
            val temp = _replace
            _replace = null
            return temp
        }

    /**
     * An empty event: both getters return null from the start.
     */
    constructor() { }

    constructor(event : T, vararg replace: Pair<String,String>) : this() {
        _value = event
        // With no pairs this gives an empty map, not null. For duplicate keys, the last pair wins.
        _replace = replace.associate { it.first to it.second }
    }

}
