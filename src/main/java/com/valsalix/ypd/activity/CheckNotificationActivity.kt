/*
 * Keeps the user on a notice screen until CheckedNotification.isNotificationEnabled reports true.
 * One button opens settings through CheckedNotification.goToSet, and the other starts a
 * three-second wait, then checks and finishes the activity if the check passes. onResume triggers
 * that same check every time the screen comes back, for example after returning from settings, and
 * the back key is swallowed.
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
import com.valsalix.ypd.utils.CheckedNotification

class CheckNotificationActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var btnIKnow:Button
    private lateinit var btnPermissionGrant:Button
    private lateinit var progress:ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_notification)

        progress = findViewById(R.id.progress)
        btnPermissionGrant = findViewById<Button>(R.id.btn_permission_grant)
        btnPermissionGrant.setOnClickListener {
            CheckedNotification.goToSet(this)
        }

        btnIKnow = findViewById<Button>(R.id.btn_i_know)
        btnIKnow.setOnClickListener {
            progress.visibility = View.VISIBLE
            // Disabling the button during the wait stops several delayed checks from stacking up.
            btnIKnow.isEnabled = false
            handler.postDelayed({
                if(CheckedNotification.isNotificationEnabled(this)) finish()
                // These resets also run after finish() is called, but then they only touch a
                // screen that is closing.
                progress.visibility = View.GONE
                btnIKnow.isEnabled = true
            }, 3000)
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener set in onCreate is already attached here, because onCreate always runs
        // before onResume.
        btnIKnow.callOnClick()
    }

    /**
     * Leaving the body empty means back never leaves this screen.
     */
    override fun onBackPressed() {
    }

}
