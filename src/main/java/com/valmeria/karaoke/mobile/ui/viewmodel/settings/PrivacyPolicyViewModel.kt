/*
 * Holds the privacy policy text in a Compose state that starts empty. The language code is fixed
 * from the default locale at construction. On load it launches loadPrivacyPolicyContent in
 * viewModelScope and returns without waiting.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.launch

class PrivacyPolicyViewModel : BaseViewModel() {

    /**
     * Read once, so a locale change after construction is not seen by this instance.
     */
    val language = Locale.getDefault().language
    private val legalUrlTemplate = "https://legal.app.example/%s/markdown"

    /**
     * Keyed by two-letter language code with nine entries; a code not listed, such as "it", gives
     * null from a plain get.
     */
    private val pathsByLanguage = mapOf(
        "de" to "de/datenschutzrichtlinie",
        "en" to "en/privacy-policy",
        "es" to "es/politica-de-privacidad",
        "fi" to "fi/tietosuojakaytanto",
        "fr" to "fr/politique-de-confidentialite",
        "hu" to "hu/adatvedelmi-szabalyzata",
        "nb" to "nb/personvernerklaering",
        "nl" to "nl/privacybeleid",
        "pt" to "pt/politica-de-privacidade",
    )

    val content = mutableStateOf("")

    init {
        keepInRegistry()
    }

    override suspend fun load() {
        viewModelScope.launch {
            loadPrivacyPolicyContent(this@PrivacyPolicyViewModel)
        }
    }
}
