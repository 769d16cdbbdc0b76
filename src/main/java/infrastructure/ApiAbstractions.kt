/*
 * Turns a list query parameter into strings according to the collection format: [1, 2] gives "1,2"
 * for csv and two separate values for multi.
 */
package infrastructure

/**
 * An unknown format joins the items with no separator.
 */
fun collectionDelimiter(collectionFormat: String): String = when (collectionFormat) {
    "csv" -> ","
    "tsv" -> "\t"
    "pipe" -> "|"
    "space" -> " "
    else -> ""
}

/**
 * A null item becomes the text "null".
 */
val defaultMultiValueConverter: (item: Any?) -> String = { item -> "$item" }

/**
 * "multi" gives one value per item (the key is repeated in the URL); every other format joins the
 * items into one value with its delimiter.
 */
fun <T : Any?> toMultiValue(items: Iterable<T>, collectionFormat: String, map: (item: T) -> String = defaultMultiValueConverter): List<String> {
    return when (collectionFormat) {
        "multi" -> items.map(map)
        else -> listOf(items.joinToString(separator = collectionDelimiter(collectionFormat), transform = map))
    }
}
