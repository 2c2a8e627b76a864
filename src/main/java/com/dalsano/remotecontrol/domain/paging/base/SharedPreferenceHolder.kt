package com.dalsano.remotecontrol.domain.paging.base

import android.content.Context
import com.dalsano.remotecontrol.domain.sockets.messages.service.myJson
import kotlinx.serialization.KSerializer

/**
 * Keeps one serialized value in the SharedPreferences file named by the holder.
 */
open class SharedPreferenceHolder(
    context: Context,
    name: String
) {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Null when nothing was saved yet or the saved text no longer decodes.
     */
    fun <T> loadValue(serializer: KSerializer<T>): T? = preferences.getString(VALUE_KEY, null)?.let {
        try {
            myJson.decodeFromString(serializer, it)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> saveValue(serializer: KSerializer<T>, value: T) {
        preferences.edit().putString(VALUE_KEY, myJson.encodeToString(serializer, value)).apply()
    }

    private companion object {
        const val VALUE_KEY = "value"
    }
}
