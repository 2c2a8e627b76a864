/*
 * Builds profile labels: a track count with the Russian noun form chosen by the number's ending,
 * and an hours label from a duration string's first two characters.
 */
package com.dalsano.remotecontrol.presentation.profile.uitls

class ProfileUtil {

    companion object {
        fun getCountTrackString(count: Int): String {
            val titles = arrayOf("трек", "трека", "треков")
            // index into titles by last digit; anything outside 0..4 uses the last entry
            val cases = arrayOf(2, 0, 1, 1, 1, 2)
            // Example: 21 maps through cases[1] to "трек"; 12 has last two digits in 5..19, so it
            // takes "треков".
            val title = titles[
                if (count % 100 > 4 && count % 100 < 20) 2 else cases.get(if (count % 10 in 0..4) count % 10 else 5)
            ]
            return "$count $title"
        }

        fun getDurationHoursString(duration: String): String {
            // "05:30" gives "5 ч"; a prefix like "1:" fails toInt and returns an empty string.
            return try {
                val hours = duration.take(2).toInt()
                "$hours ч"
            } catch (e: Exception) {
                ""
            }
        }

    }

}
