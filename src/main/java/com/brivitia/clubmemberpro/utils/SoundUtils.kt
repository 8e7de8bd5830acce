/*
 * Plays one sound at a time from a path: each play releases the previous player, prepares the new
 * one asynchronously and starts it once it is ready.
 */
package com.brivitia.clubmemberpro.utils

import android.media.MediaPlayer
import android.util.Log

/**
 * 播放本地音频文件（礼物动画的音效），播放结束后回调 [onPlayEnd]
 */
class SoundUtils(private val onPlayEnd: () -> Unit) {

    private var mediaPlayer: MediaPlayer? = null

    fun playSoundUrlByMedia(path: String) {
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(path)
            player.setOnPreparedListener { it.start() }
            player.setOnCompletionListener {
                release()
                onPlayEnd()
            }
            // On an error the player is freed but onPlayEnd is not called; returning true stops
            // MediaPlayer from also calling the completion listener.
            player.setOnErrorListener { _, _, _ ->
                release()
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e("SoundUtils", "play failed: $path", e)
            release()
        }
    }

    private fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
