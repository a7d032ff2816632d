/*
 * Draws the marker icons for restaurant clustering. Single restaurants share one filled dot
 * prebuilt at construction, while each cluster gets a new bitmap with a filled disc, a surrounding
 * ring and its item count. Sizes come from getPx and getSpPx, and cluster bitmaps widen with each
 * digit shown.
 */
package com.selsalix.menupay.function.nearby.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.extensions.getPx
import com.selsalix.menupay.utils.extensions.getSpPx

class RestaurantsClusterRenderer constructor(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<RestaurantClusterItem>
) :
    DefaultClusterRenderer<RestaurantClusterItem>(context, map, clusterManager) {

    private val circlePaint: Paint = Paint()
        .apply {
            color = ContextCompat.getColor(context, R.color.mapDotPaint)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

    private val textPaint: Paint = Paint()
        .apply {
            color = ContextCompat.getColor(context, R.color.whiteText)
            isAntiAlias = true
            style = Paint.Style.FILL
            // With centre alignment, the x passed to drawText is the text's midpoint, so the count
            // sits centred in the disc.
            textAlign = Paint.Align.CENTER
            textSize = getSpPx(16)
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
        }

    /**
     * Inset subtracted from every circle radius, so the antialiased edge stays off the bitmap
     * border.
     */
    private var offset = getPx(1)
    private var smallDotSize = getPx(20)
    private var smallDotIcon: BitmapDescriptor

    /**
     * Initialisers run in textual order, so this block may use only circlePaint, offset and
     * smallDotSize, not the properties declared below it.
     */
    init {
        Bitmap.createBitmap(
            smallDotSize.toInt(),
            smallDotSize.toInt(),
            Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            Canvas(bitmap).also { canvas ->
                canvas.drawCircle(
                    smallDotSize / 2,
                    smallDotSize / 2,
                    (smallDotSize / 2) - offset,
                    circlePaint
                )
            }
            smallDotIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Cluster sizing: base disc diameter, gap to the ring, ring stroke, and extra width for each
     * digit beyond the first.
     */
    private var bigDotDefaultSize = getPx(30)
    private var bigDotOutlinePadding = getPx(5)
    private var bigDotOutlineWidth = getPx(1)
    private var additionalSizePerChar = getPx(6)

    /**
     * Declared after bigDotOutlineWidth, so the stroke width is already set when this initialiser
     * runs.
     */
    private val outlinePaint: Paint = Paint()
        .apply {
            color = ContextCompat.getColor(context, R.color.mapDotPaint)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = bigDotOutlineWidth
        }

    override fun onBeforeClusterItemRendered(
        item: RestaurantClusterItem,
        markerOptions: MarkerOptions
    ) {
        markerOptions.apply {
            icon(smallDotIcon)
        }
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<RestaurantClusterItem>,
        markerOptions: MarkerOptions
    ) {
        // Counts of 1000 or more have four or more digits and are shown as the four-character
        // 999+.
        var text = "${cluster.items.size}"
        if (text.length > 3) {
            text = "999+"
        }

        // Example for 125 (getPx inputs): extra = 2 × 6, so outer = 30+5+1+1+12 = 49, inner = 47,
        // central = 42.
        val outerSize = bigDotDefaultSize + bigDotOutlinePadding + bigDotOutlineWidth +
                offset + ((text.length - 1) * additionalSizePerChar)
        val innerSize = bigDotDefaultSize + bigDotOutlinePadding + ((text.length - 1) * additionalSizePerChar)
        val centralSize = bigDotDefaultSize + ((text.length - 1) * additionalSizePerChar)

        Bitmap.createBitmap(
            outerSize.toInt(),
            outerSize.toInt(),
            Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            Canvas(bitmap).also { canvas ->
                canvas.drawCircle(
                    outerSize / 2,
                    outerSize / 2,
                    (centralSize / 2) - offset,
                    circlePaint
                )
                // Half of the ring's stroke lies outside its radius, and the outline width plus
                // offset added to outerSize leave room for it.
                canvas.drawCircle(
                    outerSize / 2,
                    outerSize / 2,
                    (innerSize / 2) - offset,
                    outlinePaint
                )
                // Ascent is negative, so subtracting half of descent + ascent moves the baseline
                // down until the glyphs are vertically centred.
                canvas.drawText(
                    text,
                    outerSize / 2,
                    (outerSize / 2) - ((textPaint.descent() + textPaint.ascent()) / 2),
                    textPaint
                )
            }
        }.also {bitmap ->
            markerOptions.apply {
                // A new bitmap and descriptor are built on every call.
                icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            }
        }
    }
}
