// Stand-in name: androidx.navigation.PopUpToBuilder (inclusive), as a popUpTo lambda receives it.
package navigation

typealias CastingPlayerController = androidx.navigation.PopUpToBuilder
