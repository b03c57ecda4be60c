/*
 * Every level method ends in write. write prints to logcat at once and, once a file handler
 * exists, formats one CSV line and queues it to that handler as a Message, so the file is written
 * on the handler's thread. Before logTo runs, lines go only to logcat.
 */
package unnamed

import android.os.Message
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's log: every line goes to logcat and, once [logTo] has named a directory, to the CSV
 * log file that FileLogHandler writes there (the file a bug report carries).
 */
object Logger {
    private const val TAG = "ServiceApp"
    private var fileLog: FileLogHandler? = null
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    /** Directory of serviceapp.csv / serviceapp_old.csv. */
    var logDirectory: String? = null
        private set

    fun logTo(directory: String) {
        // Calling again with the same directory keeps the current handler rather than creating a
        // second one for the same files.
        if (directory == logDirectory) return
        logDirectory = directory
        fileLog = FileLogHandler(directory)
    }

    private fun write(priority: Int, level: String, throwable: Throwable?, message: String) {
        Log.println(priority, TAG, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        val handler = fileLog ?: return
        // Newlines become spaces so each entry stays on one line, and a throwable adds only its
        // class and message. For example, info(e, "a\nb") with an IOException whose message is "x"
        // yields ";INFO;a b;IOException: x" after the time. Logcat still gets the full stack
        // trace.
        val line = "${timeFormat.format(Date())};$level;${message.replace('\n', ' ')}" +
            (throwable?.let { ";${it.javaClass.simpleName}: ${it.message}" } ?: "") + "\n"
        handler.sendMessage(Message.obtain(handler, 0, line))
    }

    /**
     * TRACE lines go to logcat at VERBOSE priority, the lowest one used here.
     */
    fun trace(message: String) = write(Log.VERBOSE, "TRACE", null, message)
    fun debug(throwable: Throwable? = null, message: String) = write(Log.DEBUG, "DEBUG", throwable, message)
    fun info(throwable: Throwable? = null, message: String) = write(Log.INFO, "INFO", throwable, message)
    fun info(message: String) = info(null, message)
    fun warn(throwable: Throwable? = null, message: String) = write(Log.WARN, "WARN", throwable, message)
    fun error(throwable: Throwable? = null, message: String) = write(Log.ERROR, "ERROR", throwable, message)
    fun error(message: String) = error(null, message)
    fun log(throwable: Throwable? = null, message: String) = debug(throwable, message)

    fun d(message: String) = debug(null, message)
    fun d(throwable: Throwable?, message: String) = debug(throwable, message)
    fun i(message: String) = info(null, message)
    fun w(message: String) = warn(null, message)
    fun w(throwable: Throwable?, message: String) = warn(throwable, message)
    fun e(message: String) = error(null, message)
}

typealias AppLogger = Logger

fun String.logError() = Logger.error(null, this)

fun String.logInfo() = Logger.info(null, this)
