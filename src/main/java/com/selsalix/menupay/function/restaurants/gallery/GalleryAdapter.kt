/*
 * Builds the pages of a swipeable gallery from a list of URLs: URLs containing "vimeo" get an
 * inflated video layout whose stream VimeoExtractor resolves asynchronously, and the rest get an
 * ImageView filled by Glide. instantiateItem attaches each page view and returns that same view as
 * its key, so isViewFromObject compares by identity and destroyItem removes it. Video pages pass
 * from setupVideo through the extraction callback to playVideo, and taps on any page report the
 * page position to the optional callback.
 */
package com.selsalix.menupay.function.restaurants.gallery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.extensions.onClick
import vimeoextractor.OnVimeoExtractionListener
import vimeoextractor.VimeoExtractor
import vimeoextractor.VimeoVideo

/**
 * isWatchableVideo decides whether a resolved video starts on its own with tap-to-pause, and
 * scaleImage only affects image pages, which it crops to fill.
 */
class GalleryAdapter(
    private val activity: Activity,
    private val images: List<String>,
    private val clickCallback: ((position: Int) -> Unit)? = null,
    val isWatchableVideo: Boolean,
    private val scaleImage:Boolean = false
) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val currentImage = images[position]

        // A plain substring match, so any URL with "vimeo" anywhere in it becomes a video page.
        if (currentImage.contains("vimeo")) {
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.item_video, null)

            val videoView = view.findViewById<VideoView>(R.id.videoView)
            val playButton = view.findViewById<RelativeLayout>(R.id.videoPlayIcon)

            setupVideo(videoView, playButton, currentImage)
            container.addView(view)

            view.onClick {
                clickCallback?.invoke(position)
            }

            return view
        } else {
            val imageView = ImageView(activity)
            if (scaleImage) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            Glide.with(activity).load(currentImage).into(imageView)
            // Image pages go in at index 0 of the container, while video pages are appended at the
            // end.
            container.addView(imageView, 0)
            imageView.onClick {
                clickCallback?.invoke(position)
            }
            return imageView

        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    @SuppressLint("NewApi")
    private fun setupVideo(videoView: VideoView, playButton: RelativeLayout, url: String) {
        VimeoExtractor.getInstance()
            .fetchVideoWithURL(url, null, object : OnVimeoExtractionListener {
                override fun onSuccess(video: VimeoVideo) {
                    // Prefer the default quality stream, otherwise fall back to the first one
                    val streams = video.streams.toList()
                    // With streams "360p" and "720p" this picks the 720p URL, and with only
                    // "1080p" it falls back to that one. With no streams videoUrl is null, so
                    // playVideo is never called.
                    val videoUrl = streams.find { it.first == DEFAULT_VIDEO_QUALITY }?.second
                        ?: streams.firstOrNull()?.second

                    videoUrl?.let {
                        playVideo(videoView, playButton, it)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                }
            })
    }

    private fun playVideo(videoView: VideoView, playButton: RelativeLayout, videoStream: String) {
        // The VideoView and play button are only touched inside runOnUiThread, whichever thread
        // delivers the extraction result.
        activity.runOnUiThread {

            videoView.setVideoPath(videoStream)
            videoView.requestFocus()

            // When false, the path is set but no prepared listener is added, so nothing here
            // starts playback.
            if (isWatchableVideo) {
                videoView.setOnPreparedListener { mp ->
                    mp.start()
                    playButton.visibility = View.GONE
                    videoView.onClick {

                        // Each tap toggles playback, and the play icon is shown only while paused.
                        if (videoView.isPlaying) {
                            mp.pause()
                            playButton.visibility = View.VISIBLE
                        } else {
                            mp.start()
                            playButton.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VIDEO_QUALITY = "720p"
    }
}
