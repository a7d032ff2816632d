/*
 * Shows one photo full-screen from a URL, with a close button that hands navigation back to the
 * router. The URL goes in through the one-argument constructor, is kept by the delegated property,
 * and is read in onViewCreated to load the image.
 */
package com.selsalix.menupay.function.profile.myReceipts.photoView

import android.view.View
import android.widget.ImageView
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.simpleLoad
import kotlinx.android.synthetic.main.controller_photo_view.view.*

class PhotoViewController : BaseController {

    // Stored in the controller args so it survives recreation
    private var photoUrl: String by ControllerDelegatedProperty()

    constructor()

    // The assignment writes through the delegate, so onViewCreated can read the URL back later.
    constructor(photoUrl: String) : this() {
        this.photoUrl = photoUrl
    }

    override var layoutId = R.layout.controller_photo_view

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val closeButton: ImageView = containerView.photoViewClose as ImageView
        // Close uses the router's back handling instead of removing this controller directly.
        closeButton.onClick { router.handleBack() }

        val mainImage : ImageView = containerView.photoViewImage as ImageView
        mainImage.simpleLoad(photoUrl)
    }

}
