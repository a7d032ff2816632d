// Stand-in for the RxPermissions library: headless fragment that receives permission results.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/**
 * Request codes cycle from 1 to 255, and each result finds its callback by that code.
 */
class RxPermissionsFragment : Fragment() {
    private val pending = mutableMapOf<Int, (List<Permission>) -> Unit>()
    private var lastRequestCode = 0

    internal fun request(permissions: Array<String>, onResult: (List<Permission>) -> Unit) {
        lastRequestCode = lastRequestCode % 0xFF + 1
        pending[lastRequestCode] = onResult
        requestPermissions(permissions, lastRequestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val onResult = pending.remove(requestCode) ?: return
        onResult(permissions.mapIndexed { i, name ->
            Permission(name, grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED)
        })
    }
}
