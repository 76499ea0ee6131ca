/*
 * Shows a centered modal dialog that loads a given page into a WebView and offers two buttons
 * whose titles and callbacks the caller supplies. onCreate sizes the window to four fifths of the
 * display and wires both buttons to the shared onClick, which dismisses the dialog and then runs
 * the matching callback. Touches outside and the back key never close it, so it only ends through
 * one of the two buttons.
 */
package com.valsalix.ypd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.appcompat.app.AppCompatDialog

class PermissionDialog(
    private val _context: Context,
    themeResId: Int = R.style.MyPermissionDialog,
    private val url:String,
    private val btnOkTitle: String,
    private val btnCancelTitle: String,
    private val onOkClick: () -> Unit,
    private val onCancelClick: () -> Unit
) : AppCompatDialog(_context, themeResId), View.OnClickListener {

    private lateinit var webView:WebView
    private lateinit var btnAccept:Button
    private lateinit var btnReject:Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window!!
        window.setGravity(Gravity.CENTER)

        setContentView(R.layout.dialog_permission)
        // 宽高各占屏幕的80%
        val windowManager = (_context as Activity).windowManager
        val display = windowManager.defaultDisplay
        val lp = window.attributes
        // Multiplying before the integer division keeps the result exact: a 1080 by 1920 display
        // gives 864 by 1536 pixels.
        lp.width = display.width * 4/5
        lp.height = display.height * 4/5
        window.attributes = lp

        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        window.setBackgroundDrawableResource(android.R.color.transparent)

        // 点击对话框外部不关闭
        setCanceledOnTouchOutside(false)

        webView = findViewById(R.id.webview) as WebView
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
        btnAccept = findViewById(R.id.btn_accept) as Button
        btnAccept.text = btnOkTitle
        btnAccept.setOnClickListener(this)
        btnReject = findViewById(R.id.btn_reject) as Button
        btnReject.text = btnCancelTitle
        btnReject.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog or screen does so with this one already closed.
        dismiss()
        when(v.id){
            R.id.btn_accept -> onOkClick()
            R.id.btn_reject -> onCancelClick()
        }
    }

    /**
     * Back only steps through the page history; with no previous page it does nothing, so it never
     * closes the dialog.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack()
    }

}
