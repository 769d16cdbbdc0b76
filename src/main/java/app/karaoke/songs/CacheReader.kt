package app.karaoke.songs

/**
 * Kept by each view model as its navigation listener; [kind] names the owner's role (0 for
 * BaseViewModel). Nothing reads it beyond construction.
 */
class CacheReader(
    val owner: Any,
    val kind: Int,
)
