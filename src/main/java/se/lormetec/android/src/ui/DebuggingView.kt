/*
 * Dumps the device log once when the screen is created, shows each line as a RecyclerView row
 * split into timestamp and message, and shares the same captured lines as plain text through a
 * chooser. The list read in onCreate is kept in log, so rows and export come from one capture and
 * later lines appear only after the activity is created again. A failed read leaves an empty list:
 * no rows and an empty export.
 */
package se.lormetec.android.src.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.lormetec.android.R

/**
 * Lists the app's own log as the device keeps it, one row a line, and shares it as text.
 */
class DebuggingView : AppCompatActivity() {
    private var log: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debugging_view)
        log = readLog()

        findViewById<RecyclerView>(R.id.RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@DebuggingView)
            adapter = LogAdapter(log)
        }
        findViewById<Button>(R.id.export).setOnClickListener { exportLog() }
    }

    private fun readLog(): List<String> {
        return try {
            // -d dumps the current buffer and exits, so readLines returns at end of output instead
            // of blocking; -v time gives the stamp format TIME_STAMP expects.
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "time"))
            process.inputStream.bufferedReader().readLines()
        } catch (e: Exception) {
            Log.d("DebuggingView", e.stackTraceToString())
            emptyList()
        }
    }

    private fun exportLog() {
        try {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, log.joinToString("\n"))
            // A null title leaves the chooser title to the system; the success toast shows as soon
            // as the chooser starts, without waiting for a target to be picked.
            startActivity(Intent.createChooser(send, null))
            Toast.makeText(this, R.string.log_export_success, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, R.string.log_export_error, Toast.LENGTH_SHORT).show()
        }
    }

    private class LogAdapter(private val lines: List<String>) : RecyclerView.Adapter<LogAdapter.Row>() {
        class Row(view: View) : RecyclerView.ViewHolder(view) {
            val date: TextView = view.findViewById(R.id.log_date)
            val msg: TextView = view.findViewById(R.id.log_msg)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.log_viewer_entry, parent, false))

        override fun getItemCount(): Int = lines.size

        // "logcat -v time" starts a line with "MM-dd HH:mm:ss.SSS"; a line without it is all message.
        override fun onBindViewHolder(holder: Row, position: Int) {
            val stamp = TIME_STAMP.find(lines[position])
            // A line without the stamp gets an empty date and its whole text as message; with it,
            // group 1 is the stamp and group 2 whatever follows the single space.
            holder.date.text = stamp?.groupValues?.get(1) ?: ""
            holder.msg.text = stamp?.groupValues?.get(2) ?: lines[position]
        }
    }

    companion object {
        private val TIME_STAMP = Regex("""^(\d\d-\d\d \d\d:\d\d:\d\d\.\d{3}) (.*)$""")
    }
}
