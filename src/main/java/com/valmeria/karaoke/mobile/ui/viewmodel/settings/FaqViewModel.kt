/*
 * Holds the FAQ text in a Compose state that starts empty. It also holds a language code taken
 * from the default locale. On load it launches loadFaqContent in viewModelScope and returns
 * without waiting.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.launch

class FaqViewModel : BaseViewModel() {

    /**
     * A var, unlike the other legal screens, so it can be changed after construction.
     */
    var language: String = Locale.getDefault().language
    private val legalUrlTemplate = "https://legal.app.example/%s/karaoke-smc-faq/markdown"

    val content = mutableStateOf("")

    init {
        keepInRegistry()
    }
    
    override suspend fun load() {
        viewModelScope.launch {
            loadFaqContent(this@FaqViewModel)
        }
    }
}
