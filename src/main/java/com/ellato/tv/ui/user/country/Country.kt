/*
 * Carries a country code, display name and server count across Android components, writing the
 * three fields to a Parcel and reading them back through CREATOR.
 */
package com.ellato.tv.ui.user.country

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Country(
    val countryCode: String,
    val country: String,
    val serversCount: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(country)
        out.writeInt(serversCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
            // Reads mirror the write order; a null string throws at !!.
            override fun createFromParcel(parcel: Parcel): Country =
                Country(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }
    }
}
