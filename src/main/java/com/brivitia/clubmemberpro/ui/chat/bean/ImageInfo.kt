/*
 * Carries an image URL and thumbnail bounds for the preview library, and flattens both into a
 * Parcel in a fixed order.
 */
package com.brivitia.clubmemberpro.ui.chat.bean

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.previewlibrary.enitity.IThumbViewInfo

/**
 * 图片预览数据：图片地址，缩略图位置（未知时为空矩形）
 */
class ImageInfo(private val imageUrl: String) : IThumbViewInfo {

    private var bounds: Rect = Rect()

    override fun getUrl(): String = imageUrl

    override fun getBounds(): Rect = bounds

    override fun getVideoUrl(): String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeParcelable(bounds, flags)
    }

    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(source: Parcel): ImageInfo =
            ImageInfo(source.readString() ?: "").apply {
                // Reads follow the write order, string then Rect; a missing string becomes "" and
                // a missing Rect an empty one.
                bounds = source.readParcelable(Rect::class.java.classLoader) ?: Rect()
            }

        override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
    }
}
