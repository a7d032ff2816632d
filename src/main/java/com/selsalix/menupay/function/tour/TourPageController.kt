/*
 * Shows one onboarding page, filling in the title and text when the view is created and showing or
 * hiding the image depending on whether the page has a URL. The page has to come through the page
 * constructor before the view is built, because onViewCreated reads it.
 */
package com.selsalix.menupay.function.tour

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.utils.extensions.simpleLoad

class TourPageController : BaseController {


    constructor() : super()

    constructor(page: OnboardingResponsePage) : this() {
        this.page = page
    }

    private var page: OnboardingResponsePage by ControllerDelegatedProperty()

    override var layoutId: Int = R.layout.controller_tour_page

    override fun onViewCreated(view: View) {
        containerView.findViewById<TextView>(R.id.tourPageTitle).text = page.title
        containerView.findViewById<TextView>(R.id.tourPageDescription).text = page.text
        tryLoadImage()
    }
    var isVisibleInPager = false
        set(value) {
            field = value
            // Skips the image step until a view exists, since tryLoadImage reads containerView.
            if (view != null) {
                tryLoadImage()
            }
        }

    private fun tryLoadImage() {
        containerView.findViewById<ImageView>(R.id.tourPageImage).visibility =
            if (page.imageUrl != null) View.VISIBLE else View.GONE
        page.imageUrl?.let { containerView.findViewById<ImageView>(R.id.tourPageImage).simpleLoad(it) }
    }

}
