// Stand-in name: hilt-android's SavedStateHandleHolder (not served), which keeps a view-model
// owner's creation extras (e) for the saved-state handle of the view models made with them.
package A

import androidx.lifecycle.viewmodel.CreationExtras

class a_2 {
    @JvmField
    var e: CreationExtras? = null
}
