/*
 * Holds the terms text in a Compose state that starts empty. Its language code is fixed from the
 * default locale at construction. On load it launches loadTermsContent in viewModelScope without
 * waiting.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel : BaseViewModel() {

    val language = Locale.getDefault().language
    private val legalUrlTemplate = "https://legal.app.example/%s/markdown"

    /**
     * Has five language codes: de, en, es, fr and nl. Any other code, such as "fi", has no entry
     * here.
     */
    private val pathsByLanguage = mapOf(
        "de" to "de/bestimmungen-und-bedingungen",
        "en" to "en/terms-and-conditions",
        "es" to "es/terminos-y-condiciones",
        "fr" to "fr/modalites-et-conditions",
        "nl" to "nl/algemene-voorwaarden",
    )

    val content = mutableStateOf("")

    init {
        keepInRegistry()
    }

    override suspend fun load() {
        viewModelScope.launch {
            loadTermsContent(this@TermsAndConditionsViewModel)
        }
    }
}
