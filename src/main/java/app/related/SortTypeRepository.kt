package app.related

/**
 * Shared by the song list view models, which receive it from the component; none of their lines
 * reads anything from it yet.
 */
class SortTypeRepository
