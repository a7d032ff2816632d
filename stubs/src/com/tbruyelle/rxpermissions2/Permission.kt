// Stand-in for the RxPermissions library: the result for one requested permission.
package com.tbruyelle.rxpermissions2

class Permission(val name: String, val granted: Boolean)
