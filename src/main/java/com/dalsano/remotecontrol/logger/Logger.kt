/*
 * Writes debug and error messages to logcat and also appends them to a per-day text file under the
 * external storage directory. Every log call goes to logcat, but the file copy depends on logLevel
 * and on whether the call's Filter bits are enabled in filterFlags. logInFile does the file
 * writing, and lastLogFile returns the most recently modified entry in the same folder.
 */
package com.dalsano.remotecontrol.logger

import android.os.Environment
import android.util.Log

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintStream
import java.text.SimpleDateFormat
import java.util.Date

class Logger {


        companion object {
        const val MAIN_PATH: String = "SampleControlApp"
        /**
         * The path is resolved once, when the companion is first used. The trailing slash lets
         * file names be appended to it directly.
         */
        private val PATH = Environment.getExternalStorageDirectory().absolutePath + "/$MAIN_PATH/remote_player/"
        val TAG: String = "remote_player"
        /**
         * A value of 3 copies every log message to the file, 2 copies only those whose filter
         * matches, and any other value copies none; exn writes to the file regardless.
         */
        var logLevel = 3
        var filterFlags = Filter.ANY.value;

        init {
           Log.w(TAG, "Log Folder" + PATH )
        }


        fun log(message: String, filter: Filter = Filter.ANY) {
            log(tag = "", message, filter)
        }

        fun log(tag: String, message: String, filter: Filter = Filter.ANY) {
            Log.d(tag, message);

            // the filter matches when all of its bits are enabled in filterFlags
            val matchedFilter: Boolean = filterFlags or filter.value == filterFlags;

            if (logLevel == 3 || (matchedFilter && logLevel == 2)) {
                // The caller's tag is used only for logcat. The file line always shows TAG plus
                // the filter's name, for example "remote_player (API)".
                logInFile(Log.DEBUG, TAG + " (" + filter + ")", message)
            }
        }

        fun exn(tag: String, e: Throwable) {
            e.printStackTrace()
            Log.w(tag, e)
            logInFile(Log.ERROR, tag, e.toString())
        }

        private fun logInFile(priority: Int, tag: String, msg: String): Boolean {
            // An unmounted card is only reported here, and the method still goes on to attempt the
            // write.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED)
            {
                Log.d("ERROR_LOGS", "SD-карта не доступна: " + Environment.getExternalStorageState())
            }
            var exported = false
            val path = PATH
            var dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val fileName =
                SimpleDateFormat("dd.MM.yy")
                .format(Date())
            // Because the name comes from the day, all messages from one day are appended to the
            // same file.
            val logFile = File("$path$fileName.rw.txt")

            var buf: BufferedWriter? = null
            try {
                buf = BufferedWriter(FileWriter(logFile, true))
            } catch (e: Exception) {
                // A false result here means nothing was written, because the file could not be
                // opened for appending.
                return false
            }
            try {
                buf
                    .use({
                        if (!logFile.exists()) {
                            logFile.createNewFile()
                        }
                        val timeFormat =
                            SimpleDateFormat("dd.MM.yy HH:mm:ss")
                        val time = timeFormat.format(Date())
                        // Each line holds the numeric priority, a tab, the timestamp, the tag in
                        // brackets, a tab and then the message.
                        it.append(priority.toString())
                            .append("\t")
                            .append(time)
                            .append(" [")
                            .append(tag)
                            .append("]\t")
                            .append(msg)
                            .append("\n")
                        exported = true
                        it.flush()
                    })
            } catch (ignored: Exception) {
            }
            return exported
        }

        val printStreamFatal: PrintStream? get() = null

        fun lastLogFile(): File? {
            val path = PATH
            var dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The result is null when the folder is empty or cannot be listed.
            return dir.listFiles()?.maxByOrNull { it.lastModified() }
        }

        enum class Filter(val value: Int) {
            BASIC(1),
            API(1 shl 1),
            FILES(1 shl 2),
            UPDATES(1 shl 3),
            INTERNET(1 shl 4),
            SOCKETS(1 shl 5),
            MEMORY(1 shl 6),
            TRIGGERS(1 shl 7),
            WIDGETS(1 shl 8),
            SHEDULE(1 shl 9),
            DOWNLOADS(1 shl 10),
            STATISTICS(1 shl 11),
            /**
             * Every other filter is a distinct single bit, so several can be combined into
             * filterFlags. ANY is 0 and therefore matches whatever flags are set.
             */
            ANY(0)
        }

    }

}
