/*
 * Loads a chat image into an ImageView with Glide, resolving the path to a load source first.
 */
package com.brivitia.clubmemberpro.ui.chat.utils

import android.content.Context
import android.widget.ImageView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.utils.Constants
import com.bumptech.glide.Glide
import java.io.File

object GlideUtils {

    /**
     * 加载聊天图片/视频封面：完整网址和本机文件直接加载，其余按服务器相对路径加上图片地址前缀
     */
    @JvmStatic
    fun loadChatImage(context: Context, path: String?, imageView: ImageView) {
        // Web URLs pass through, then existing local files. Other paths lose one leading slash
        // before IMAGE_URL is prepended, so "/a.jpg" and "a.jpg" load alike. A null or empty path
        // loads null, which Glide shows as the error image.
        val source: Any? = when {
            path.isNullOrEmpty() -> null
            path.startsWith("http://") || path.startsWith("https://") -> path
            File(path).exists() -> File(path)
            else -> Constants.IMAGE_URL + path.removePrefix("/")
        }
        Glide.with(context)
            .load(source)
            .placeholder(R.drawable.ease_default_image)
            .error(R.drawable.ease_default_image)
            .into(imageView)
    }
}
