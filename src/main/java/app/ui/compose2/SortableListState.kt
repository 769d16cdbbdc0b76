/*
 * Gathers what a sortable list screen needs from a view model: its loading state, two
 * PlayerActions selectors, the retry and dismiss callbacks, and the title and subtitle. The
 * primary constructor copies plain values and leaves the sort fields null. The secondary
 * constructor, which takes a SongListViewModel, also reads the current sort types, the selected
 * index and the song count once, when the object is built. Later flow updates therefore do not
 * reach these fields.
 */
package app.ui.compose2

import app.core.ComposeSpacing
import app.karaoke.songpage.TabNavigationAction
import app.karaoke.songs.BaseViewModel
import app.karaoke.songs.PlayerActions
import app.karaoke.songs.SongListViewModel
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import com.valmeria.kca.model.KaraokeItemSortTypeInfo

class SortableListState(
    viewModel: BaseViewModel,
    title: String? = null,
    subtitle: String? = null,
    allowSorting: Boolean = false,
    isVisible: Boolean = true,
    sortOption: ComposeSpacing? = null,
) {
    val loadingState: LoadingInterface.LoadingState = viewModel.loadingState
    /**
     * Both selectors wrap the same view model and differ only by the number passed in.
     */
    val sortSelector: PlayerActions = PlayerActions(viewModel, 1)
    val filterSelector: PlayerActions = PlayerActions(viewModel, 2)
    val onRetry: () -> Unit = viewModel.onBackAction
    val onDismiss: () -> Unit = viewModel.onCloseAction
    var selectedIndex: Int? = null
    val sortOption: ComposeSpacing? = sortOption
    val allowSorting: Boolean = allowSorting
    val isVisible: Boolean = isVisible
    var sortTypes: List<Any?>? = null
    val title: String? = title
    val subtitle: String? = subtitle
    var navigator: NavigatorConfig? = null
    var dialogState: TabNavigationAction? = null
    var sortingHandler: ((KaraokeItemSortTypeInfo) -> Unit)? = null

    /**
     * The title is the view model's title value at construction time.
     */
    constructor(viewModel: SongListViewModel, subtitle: String) : this(
        viewModel = viewModel,
        title = viewModel.title.value,
        subtitle = subtitle,
        allowSorting = false,
        isVisible = true,
        sortOption = null
    ) {
        val sortTypesFlow = viewModel.sortTypesFlow
        val currentSortTypes = sortTypesFlow.flow.value as List<KaraokeItemSortTypeInfo>?

        val selectedIndex2 = currentSortTypes?.indexOf(viewModel.selectedSortTypeFlow.flow.value)
        // indexOf gives -1 when the selected type is not in the list, and takeIf turns that into
        // null. For example, with types [A, B] and B selected the index is 1, while with C
        // selected it is null.
        this.selectedIndex = selectedIndex2?.takeIf { it >= 0 }

        // Sorting is only offered when there is more than one song and the current sort type is known
        this.sortTypes = if (
            viewModel.songsFlow.flow.value.size > 1 &&
            selectedIndex != null
        ) {
            sortTypesFlow.flow.value as List<Any?>?
        } else null

        // This is a bound reference, so choosing a sort type calls onSortingSelected on this same
        // view model.
        this.sortingHandler = viewModel::onSortingSelected
    }
}
