/*
 * Helpers that run a block and turn any exception into null, and convert between strings and dates
 * using a pattern in the default locale.
 */
package com.dalsano.remotecontrol.domain.sockets

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A printed exception and a block returning null both give null.
 */
inline fun<T : Any> catching(block: () -> T?): T? {
    var result: T? = null
    try {
        result = block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/**
 * Text that does not fit the pattern returns null instead of throwing.
 */
fun String.toDate(format: String): Date?{
    val sFormat = SimpleDateFormat(format, Locale.getDefault())
    return try{
        sFormat.parse(this)
    }
    catch (e: Exception){
        null
    }
}

fun Date.toString(format: String): String{
    val sFormat = SimpleDateFormat(format, Locale.getDefault())
    return  sFormat.format(this)
}
