package app.ui.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.BaseApplication
import app.di.AppComponent
import app.home.SongQueueViewModel
import app.related.SongsRepository
import com.valmeria.karaoke.mobile.R
import com.valmeria.kca.model.KaraokeSongResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Contents of the MAIN graph's routes that take the main screen's view model, by kind: 0 to 3 the
 * product registration form, info, terms and success (their screens are not in the tree, so they
 * show nothing), 4 the song page of the route's "id": loading, then the song's title and artist, or
 * "not available" when the API has no such song or fails.
 */
class MainContentLambda(
    val main: SongQueueViewModel,
    val kind: Int,
) : @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        if (kind != 4) {
            return
        }
        val id = (p2 as F3.j_2).t.a()?.getString("id")
        val context = LocalContext.current
        val repository = remember {
            ((context.applicationContext as BaseApplication).c() as AppComponent).songsRepository.get() as SongsRepository
        }
        val song = produceState<Result<KaraokeSongResponseV2?>?>(null, id) {
            value = withContext(Dispatchers.IO) { runCatching { id?.let { repository.fetchSongBlock(it) } } }
        }.value
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            val loaded = song?.getOrNull()
            when {
                song == null -> CircularProgressIndicator()
                loaded == null -> Text(stringResource(R.string.unavailable_item_title), style = MaterialTheme.typography.headlineMedium)
                else -> {
                    Text(loaded.title.orEmpty(), style = MaterialTheme.typography.headlineMedium)
                    Text(loaded.artistName.orEmpty())
                }
            }
        }
    }
}
