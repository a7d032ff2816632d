package com.selsalix.menupay.utils

import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.selsalix.menupay.function.nearby.map.RestaurantClusterItem

/**
 * Groups the restaurant markers that lie close together on screen at the current zoom.
 */
class ClusterAlgorithm : NonHierarchicalDistanceBasedAlgorithm<RestaurantClusterItem>()
