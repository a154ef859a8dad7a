/*
 * Wraps a card-number prefix as a parcelable value. Equality and hash codes follow the stored
 * string, and a parcel carries only that string. fromCardNumber builds an instance from the first
 * six characters of a card number, or returns null when the number is shorter.
 */
package com.stripe.android.cards

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.core.model.StripeModel

class Bin(value: String) : StripeModel {
    val value: String = value

    override fun toString(): String {
        return value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bin) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<Bin> {
        override fun createFromParcel(parcel: Parcel): Bin {
            return Bin(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Bin?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val MAX_BIN_LENGTH = 6

        @JvmField
        val CREATOR: Parcelable.Creator<Bin> = Creator()

        /**
         * take gives at most six characters, and the result is kept only when exactly six came
         * back. For example, "4242424242424242" gives "424242", while "4242" gives null.
         */
        fun fromCardNumber(cardNumber: String): Bin? {
            return cardNumber
                .take(MAX_BIN_LENGTH)
                .takeIf { it.length == MAX_BIN_LENGTH }
                ?.let { Bin(it) }
        }
    }
}
