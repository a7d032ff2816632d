/*
 * Adds Activity extensions for switching the server endpoint at runtime. A password dialog gates a
 * list of Endpoint values, and picking one stores it, invalidates the app's Retrofit services and
 * relaunches the launcher activity with the task cleared.
 */
package com.selsalix.menupay.api

import android.app.Activity
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.selsalix.menupay.MenuPayApp
import com.selsalix.menupay.R

fun Activity.showChooseEndpointDialog() {
    val builder = AlertDialog.Builder(this)
    // Rows follow Endpoint.values() order, so the clicked index i maps straight back to the chosen
    // constant.
    builder.setItems(Endpoint.values().map { it.endpointName }.toTypedArray()) { di, i ->
        val endpoint = Endpoint.values()[i]
        setEndpoint(endpoint)
        di.dismiss()
    }
    builder.show()
}

fun Activity.setEndpoint(endpoint: Endpoint) {
    endpoint.setEndpoint(this)

    val i = packageManager.getLaunchIntentForPackage(packageName)
    (application as MenuPayApp).invalidateRetrofitServices()
    i!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

    startActivity(i)
    finish()
}

fun Activity.showApiPasswordDialog() {
   val b = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DateTimeDialog))
    b.setTitle("Enter password to change endpoint")
    b.setPositiveButton(android.R.string.ok) { _, _ ->
    }
    b.setNegativeButton(android.R.string.cancel) { _, _ ->
    }

    val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_api_endpoint_password, null)
    contentView.findViewById<TextView>(R.id.apiEndpointVersion)
            .text = "6.3 (287)"
    b.setView(contentView)

    val dialog = b.create()
    // The positive button's listener is replaced after show. A wrong entry then keeps the dialog
    // open with an error, instead of the default dismiss-on-click.
    dialog.setOnShowListener { _ ->
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.setOnClickListener {
            if (contentView.findViewById<EditText>(R.id.apiEndpointValue).text.toString() == "Red") {
                showChooseEndpointDialog()
                dialog.dismiss()
            } else contentView.findViewById<EditText>(R.id.apiEndpointValue).error = "Wrong password"
        }
    }
    dialog.show()
}
