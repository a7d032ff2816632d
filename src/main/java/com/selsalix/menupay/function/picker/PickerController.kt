/*
 * Shows a list of PickerModel rows, lets the user select one and returns it to the controller that
 * opened the screen. The constructor records the caller as target controller and stores the items,
 * the initial selection, the title and an opaque kind value. Tapping a row replaces the selection
 * and redraws the list. Save hands the selection and kind to the target's onItemPicked, then
 * navigates back.
 */
package com.selsalix.menupay.function.picker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.controller_picker.view.*

class PickerController : BaseController {

    // Each property is persisted in the controller args under "<instanceId>#<name>"
    private var items: List<PickerModel> by ControllerDelegatedProperty()
    private var selected: PickerModel? by ControllerDelegatedProperty()
    // Never read here; only handed back unchanged to onItemPicked with the picked item.
    private var kind: Any? by ControllerDelegatedProperty()
    private var titleRes: Int by ControllerDelegatedProperty()

    private val adapter = DelegateAdapter()

    override var layoutId: Int = R.layout.controller_picker

    //region Constructor

    constructor() : super()

    constructor(
        target: BaseController,
        items: List<PickerModel>,
        selected: PickerModel?,
        titleRes: Int,
        kind: Any? = null
    ) : this() {
        // Checked before anything is stored, so a target without the callback fails at
        // construction rather than when save is tapped.
        if (target !is PickerInterface) {
            throw IllegalArgumentException("target must implement PickerInterface")
        }

        targetController = target
        this.items = items
        this.selected = selected
        this.kind = kind
        this.titleRes = titleRes
    }

    //endregion

    //region Lifecycle

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        containerView.pickerRecycler.adapter = adapter
        containerView.pickerRecycler.layoutManager = LinearLayoutManager(context)
        displayItems()

        containerView.pickerAppBar.findViewById<TextView>(R.id.appBarTitle).setText(titleRes)
        containerView.pickerAppBar.findViewById<ImageView>(R.id.appBarBack).onClick {
            router.handleBack()
        }

        containerView.pickerSave.onClick {
            val target = targetController
            // Local copies let the null checks smart-cast, which the delegated properties
            // themselves do not allow.
            val selected = selected

            // With no selection or no target, save does nothing and the screen stays open.
            if (target != null && selected != null && target is PickerInterface) {
                target.onItemPicked(selected, kind)
                router.handleBack()
            }
        }
    }

    //endregion

    //region Logic

    private fun displayItems() {
        adapter.updateItems(items.map {
            // The highlight uses data-class equality, so a model with the same id and title as
            // selected is marked even if it is a different instance.
            PickerItem(it, it == selected) {
                selected = it
                // Rebuilding every row moves the highlight: if the first of three items was
                // selected, tapping the third gives flags false, false, true.
                displayItems()
            }
        })
    }

    //endregion

    //region Nested Types

    data class PickerModel(val id: String, val title: String)

    interface PickerInterface {
        fun onItemPicked(item: PickerModel, kind: Any?)
    }

    //endregion
}
