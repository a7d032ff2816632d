/*
 * Shows a full-screen gallery with a looping pager of the given URLs, a row of thumbnails that
 * move the pager to the tapped item, and a close button that goes back through the router. The
 * start position and the URLs come in through the secondary constructor and are held by
 * args-delegated properties. onViewCreated reads them to build the pager first and then the
 * thumbnails.
 */
package com.selsalix.menupay.function.restaurants.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.infiniteViewPager.InfinitePagerAdapter
import com.selsalix.menupay.utils.infiniteViewPager.InfiniteViewPager

class GalleryController() : BaseController() {

    override var layoutId: Int = R.layout.controller_gallery

    /**
     * Assigns through the args delegates declared below, so both values live there rather than in
     * plain fields.
     */
    constructor(position: Int, galleryUrls: List<String>) : this() {
        this.galleryUrls = galleryUrls
        this.position = position
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        containerView.findViewById<ImageView>(R.id.galleryClose).onClick {
            router.handleBack()
        }

        setUpGalleryViewPager()
        inflateThumbnails()
    }

    private fun inflateThumbnails() {
        galleryUrls.forEachIndexed { index, s ->
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.item_image, null)

            val thumbImage = view.findViewById<ImageView>(R.id.imageThumb)

            thumbImage.onClick {
                // Looks the pager up again on each tap and sets it to this thumbnail's index in
                // galleryUrls.
                containerView.findViewById<InfiniteViewPager>(R.id.galleryViewPager).currentItem = index
            }

            // Video URLs show a fixed placeholder instead of a frame, and failed image loads show
            // picture_error.
            if (s.contains("vimeo")) {
                Glide.with(context).load(R.drawable.video_thumb).into(thumbImage)
            } else {
                Glide.with(context).load(s)
                    .error(getDrawable(R.drawable.picture_error))
                    .into(thumbImage)
            }

            containerView.findViewById<LinearLayout>(R.id.galleryContainer).addView(view)
        }
    }

    private fun setUpGalleryViewPager() {
        // No click callback is passed, so a tap on a page only toggles video playback, and
        // isWatchableVideo true makes videos start once prepared.
        val adapter = GalleryAdapter(
            activity!!, images = galleryUrls, isWatchableVideo = true
        )
        val wrappedAdapter = InfinitePagerAdapter(adapter)
        containerView.findViewById<InfiniteViewPager>(R.id.galleryViewPager).adapter = wrappedAdapter
        containerView.findViewById<InfiniteViewPager>(R.id.galleryViewPager).currentItem = position
    }

    private var galleryUrls by args<List<String>>()
    private var position by args<Int>()
}
