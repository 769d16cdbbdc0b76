package app.content

import android.content.Context
import app.network.ApiServices

/**
 * The search screen's repository: SearchViewModel is the only view model the component hands it
 * to. It keeps the application context and the API services the screen's pages are loaded through.
 */
class SongPageRepository(
    val context: Context,
    val apiServices: ApiServices,
)
