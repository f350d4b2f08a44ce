/*
 * Holds one product as shown in the cart and moves it between screens as a Parcelable. The eight
 * constructor values plus the mutable select flag and createTime are written in one fixed order
 * and read back in that same order by the Parcel constructor.
 */
package com.classic.buddha.ui.ask.product

import android.os.Parcel
import android.os.Parcelable

data class SimpleProduct(
    val productCode: String, //产品编码（唯一标识）
    val productId: Int,
    val productIntroduceImage: String,
    val productName: String,
    val productDesc: String,
    val productPrice: Int,
    val cartId: Int = 0,
    val productCount: Int = 1
) : Parcelable {
    /**
     * These body properties are outside the primary constructor, so equals, hashCode, toString and
     * copy ignore them; a copy() starts with select false and createTime null.
     */
    var select: Boolean = false
    var createTime: String? = null

    /**
     * Reads must follow writeToParcel's order exactly: the eight constructor fields, then select,
     * then createTime. The !! throws if a null string was written for any of the first four
     * strings.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
    ) {
        select = parcel.readByte() != 0.toByte()
        createTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeInt(productId)
        parcel.writeString(productIntroduceImage)
        parcel.writeString(productName)
        parcel.writeString(productDesc)
        parcel.writeInt(productPrice)
        parcel.writeInt(cartId)
        parcel.writeInt(productCount)
        // The Boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (select) 1 else 0)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<SimpleProduct> {
        override fun createFromParcel(parcel: Parcel): SimpleProduct {
            return SimpleProduct(parcel)
        }

        override fun newArray(size: Int): Array<SimpleProduct?> {
            return arrayOfNulls(size)
        }
    }


}
