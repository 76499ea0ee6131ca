/*
 * Holds the user on a disconnected screen until CheckUtil.isNetworkConnected reports a connection.
 * The button shows a spinner, disables itself, and after three seconds checks the network. If
 * connected it finishes the activity; otherwise it restores the button for another try. Unlike the
 * notification screen, nothing runs this check on resume, and the empty back handler keeps the
 * user here.
 */
package com.valsalix.ypd.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.valsalix.ypd.R
import com.valsalix.ypd.utils.CheckUtil

class NetworkDisconnectedActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var btnIKnow:Button
    private lateinit var progress:ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_disconnected)

        progress = findViewById(R.id.progress)

        btnIKnow = findViewById<Button>(R.id.btn_i_know)
        btnIKnow.setOnClickListener {
            progress.visibility = View.VISIBLE
            btnIKnow.isEnabled = false
            // The handler is bound to the main looper, so the delayed view updates run on the UI
            // thread.
            handler.postDelayed({
                if(CheckUtil.isNetworkConnected(this)) finish()
                progress.visibility = View.GONE
                btnIKnow.isEnabled = true
            }, 3000)
        }
    }

    override fun onBackPressed() {
    }

}
