/*
 * Wraps a Date in a Calendar to read, compare and step clock times of day, parsed from and printed
 * as "HH:mm:ss" in the default locale. The extension members turn a track item's position and
 * duration strings into Time, and map its type string onto Type.
 */
package com.dalsano.remotecontrol.utils

import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Date
import java.util.Locale

data class Time(private val date: Date = Date()) {
    companion object {
        /**
         * A null line gives null, and a parse failure prints the stack trace and gives null
         * instead of throwing.
         */
        fun fromString(line: String?): Time? = line?.let {
            try {
                SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.let(::Time)
    }

    /**
     * The hours, minutes, seconds and formatting all read this calendar, and inc changes it in
     * place, so clone first to keep an unchanged copy.
     */
    private val calendar = Calendar.getInstance(Locale.getDefault()).apply {
        time = date
    }

    fun clone() = Time(calendar.time)

    val hours: Int
        get() = calendar[HOUR_OF_DAY]

    val minutes: Int
        get() = calendar[MINUTE]

    val seconds: Int
        get() = calendar[SECOND]

    override fun toString(): String = SimpleDateFormat(
        "HH:mm:ss",
        Locale.getDefault()
    ).format(calendar.time)

    /**
     * Compares hours, then minutes, then seconds, ignoring the date, so 10:05:00 is greater than
     * 09:59:59.
     */
    operator fun compareTo(otherTime: Time): Int =
        hours.compareTo(otherTime.hours).let { comp ->
            if (comp == 0) {
                minutes.compareTo(otherTime.minutes).let { comp ->
                    if (comp == 0) {
                        seconds.compareTo(otherTime.seconds)
                    } else {
                        minutes.compareTo(otherTime.minutes)
                    }
                }
            } else {
                hours.compareTo(otherTime.hours)
            }
        }

    fun format(format: SimpleDateFormat): String = format.format(calendar.time)

    fun format(format: String): String = SimpleDateFormat(
        format,
        Locale.getDefault()
    ).format(calendar.time)

    /**
     * Gives seconds since midnight, so 01:02:03 gives 3600 + 120 + 3 = 3723.
     */
    fun toInt() = (hours * 60 * 60) + (minutes * 60) + seconds

    /**
     * Adds one second and returns this same instance, so 23:59:59 becomes 00:00:00.
     */
    operator fun inc(): Time {
        calendar.add(SECOND, 1)
        return this
    }
}

val PlayerStatus.TrackItemModel.position: Time?
    get() = Time.fromString(_position)

val PlayerStatus.TrackItemModel.duration: Time?
    get() = Time.fromString(_duration)

/**
 * Any unrecognised string maps to Type.error.
 */
fun PlayerStatus.TrackItemModel.getType(): Type = when (type) {
    "spec" -> Type.spec
    "adv" -> Type.adv
    "bg" -> Type.bg
    else -> Type.error
}
