/*
 * Holds a tab's title and icon resource ids and writes them to a Parcel as two ints;
 * createFromParcel reads them back in the same order, title first.
 */
package com.selsalix.menupay.main

import android.os.Parcel
import android.os.Parcelable

data class MainNavigationEntry(val titleId: Int, val imageId: Int) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(titleId)
		parcel.writeInt(imageId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<MainNavigationEntry> {
		override fun createFromParcel(parcel: Parcel): MainNavigationEntry {
			return MainNavigationEntry(parcel.readInt(), parcel.readInt())
		}

		override fun newArray(size: Int): Array<MainNavigationEntry?> {
			return arrayOfNulls(size)
		}
	}
}
