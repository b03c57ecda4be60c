package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer

/**
 * Each handler starts its own background thread, so log writes run one at a time, in order, off
 * the caller's thread.
 */
private fun createLooper(): Looper {
    val thread = HandlerThread("AndroidFileLogger")
    thread.start()
    return thread.getLooper()
}

class FileLogHandler(
    /**
     * Expect given log directory string.
     */
    private val logDirectory: String
) : Handler(createLooper()) {

    /**
     * Filename for the log file
     */
    private val fileName = "serviceapp.csv"

    /**
     * Filename for the old log file which receives the current log when it reaches its limit
     */
    private val oldFileName = "serviceapp_old.csv"

    /**
     * 1MB max file size
     */
    private val maxFileSize = 1048576

    override fun handleMessage(msg: Message) {
        // The message object must be a String, or the cast throws.
        val message = msg.obj as String
        val logDir = File(logDirectory)
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        var logFile = File(logDir, fileName)
        val oldLogFile = File(logDir, oldFileName)

        // If the current file has reached half the maximum size move it out of the way.
        if (logFile.exists() && logFile.length() >= maxFileSize / 2) {
            // Only one earlier file is kept; the previous one is discarded.
            if (oldLogFile.exists()) {
                oldLogFile.delete()
            }
            logFile.copyTo(oldLogFile)
            logFile.delete()
            logFile = File(logDir, fileName)
        }
        var writer: Writer? = null
        try {
            // Opens in append mode, and creates the file again if it was just rotated away.
            writer = FileWriter(logFile, true)
            writer.append(message)
            writer.flush()
            writer.close()
        } catch (e: IOException) {
            // On a write failure the message is lost and is not retried.
            if (writer != null) {
                try {
                    writer.flush()
                    writer.close()
                } catch (ioe: IOException) {
                    Logger.error(
                        null,
                        "Final flush/close() failed. Nothing we can do: $ioe"
                    )
                }
            }
        }
    }
}
