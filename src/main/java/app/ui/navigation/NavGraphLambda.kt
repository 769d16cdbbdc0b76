/*
 * Registers the app's navigation routes, feeds back stack entries into a controller state, wires a
 * login result callback and fills a lazy list, one job per kind. The five constructor fields are
 * untyped slots whose meaning changes with kind: in kind 0 navController holds the MainViewModel,
 * and in kind 2 the slots hold a flag, the entry list, an index, the controller state and a
 * Bundle. Kind 0 builds the top-level graph, including a nested registration graph, and kind 1,
 * used by the typed constructor, builds the four tab pages.
 */
package app.ui.navigation

import android.os.Bundle
import app.navigation.lambda.NavGraphBuilderAction as ArgumentTypeLambda
import callbacks.LoginOutcomeHandler
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import app.queue.QueueViewModel as CompanionViewModel
import components.ItemTypeLambda
import components.WrappedContentLambda
import app.browse.StandardBrowseViewModel as ExploreViewModel
import app.home.HomeViewModel
import app.home.SongQueueViewModel as MainViewModel
import kotlin.jvm.internal.Ref
import lambdas.TrackedLambda
import layout.ContentPadding
import lazylist.ListScope
import login.LoginController
import login.LoginResultCallback
import legal.HomeViewModel as MyKaraokeViewModel
import navargs.NavArguments
import navcompose.ComposableRoutes
import navigation.BackStackEntry
import navigation.GraphBuilder
import navigation.HostController
import navstate.ControllerState
import outlines.SharedOutlines
import pages.ListItemContent
import social.ResultCallbacks
import social.SocialException
import socialimpl.ResultCallbacksImpl
import tabs.ExploreContentLambda
import tabs.TabsContentLambda

// Navigation graph, back stack, login callback and list builders, selected by kind.
class NavGraphLambda(
    val navController: Any?,
    val homeModel: Any?,
    val exploreModel: Any?,
    val companionModel: Any?,
    val myKaraokeModel: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Typed constructor for kind 1; navController goes into the first slot and homeModel into the
     * second, unlike their order in the parameter list.
     */
    constructor(
        homeModel: HomeViewModel,
        exploreModel: ExploreViewModel,
        navController: HostController,
        companionModel: CompanionViewModel,
        myKaraokeModel: MyKaraokeViewModel,
    ) : this(navController, homeModel, exploreModel, companionModel, myKaraokeModel, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val navGraphBuilder = p1 as GraphBuilder
                // The tabs route content receives all five view models.
                val tabsRoute = NavigationRoutes.TABS.value
                val companion = companionModel as CompanionViewModel
                val myKaraoke = myKaraokeModel as MyKaraokeViewModel
                val main = navController as MainViewModel
                val home = homeModel as HomeViewModel
                val explore = exploreModel as ExploreViewModel
                val tabsContent = TabsContentLambda(main, home, explore, companion, myKaraoke, 1)
                ComposableRoutes.addRoute(navGraphBuilder, tabsRoute, null, TrackedLambda(734997717, tabsContent, true), 254)

                // id is a path segment while source_type and source are query parameters; each
                // argument is configured by its own ArgumentTypeLambda kind.
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    NavigationRoutes.SONG_DETAILS.value + "/{id}?source_type={source_type}&source={source}",
                    listOf(
                        NavArguments.argument("id", ArgumentTypeLambda(8)),
                        NavArguments.argument("source_type", ArgumentTypeLambda(9)),
                        NavArguments.argument("source", ArgumentTypeLambda(10)),
                    ),
                    TrackedLambda(-1395709058, MainContentLambda(main, 4), true),
                    252,
                )

                // Same pattern plus a title query parameter; source and title share
                // ArgumentTypeLambda(13), so they are configured alike.
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    NavigationRoutes.SONGS.value + "/{id}?source_type={source_type}&source={source}&title={title}",
                    listOf(
                        NavArguments.argument("id", ArgumentTypeLambda(11)),
                        NavArguments.argument("source_type", ArgumentTypeLambda(12)),
                        NavArguments.argument("source", ArgumentTypeLambda(13)),
                        NavArguments.argument("title", ArgumentTypeLambda(13)),
                    ),
                    RouteContents.songs,
                    252,
                )

                // Artist routes mirror the song routes, with source and title both using
                // ArgumentTypeLambda(7).
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    NavigationRoutes.ARTISTS.value + "/{id}?source_type={source_type}&source={source}&title={title}",
                    listOf(
                        NavArguments.argument("id", ArgumentTypeLambda(14)),
                        NavArguments.argument("source_type", ArgumentTypeLambda(15)),
                        NavArguments.argument("source", ArgumentTypeLambda(7)),
                        NavArguments.argument("title", ArgumentTypeLambda(7)),
                    ),
                    RouteContents.artists,
                    252,
                )

                // Plain screens with no arguments, each taking its content from RouteContents.
                ComposableRoutes.addRoute(navGraphBuilder, NavigationRoutes.ABOUT.value, null, RouteContents.about, 254)
                ComposableRoutes.addRoute(navGraphBuilder, NavigationRoutes.SUBSCRIPTION.value, null, RouteContents.subscription, 254)
                ComposableRoutes.addRoute(navGraphBuilder, NavigationRoutes.LOGIN.value, null, RouteContents.login, 254)
                ComposableRoutes.addRoute(navGraphBuilder, NavigationRoutes.SIGN_UP.value, null, RouteContents.signUp, 254)
                ComposableRoutes.addRoute(navGraphBuilder, NavigationRoutes.MANAGE_ACCOUNT.value, null, RouteContents.manageAccount, 254)
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    NavigationRoutes.ACCOUNT_AND_SETTINGS.value,
                    null,
                    RouteContents.accountAndSettings,
                    254,
                )
                ComposableRoutes.addRoute(navGraphBuilder, NavigationRoutes.FAQ.value, null, RouteContents.faq, 254)
                ComposableRoutes.addRoute(navGraphBuilder, NavigationRoutes.CONTACT_US.value, null, RouteContents.contactUs, 254)
                ComposableRoutes.addRoute(navGraphBuilder, NavigationRoutes.SETTINGS.value, null, RouteContents.settings, 254)
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    NavigationRoutes.SIGN_UP_ADVANTAGE.value,
                    null,
                    RouteContents.signUpAdvantage,
                    254,
                )
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    NavigationRoutes.SIGN_UP_COMMUNICATION.value,
                    null,
                    RouteContents.signUpCommunication,
                    254,
                )

                // nested registration graph
                val registrationFormRoute = NavigationRoutes.PRODUCTION_REGISTRATION_FORM
                // Built from the outer builder's provider with the form route and the registration
                // route; the four screens below are added to this builder, not the outer one, and
                // each gets MainContentLambda over the main model with kinds 0 to 3.
                val registrationGraph = GraphBuilder(
                    navGraphBuilder.provider,
                    registrationFormRoute.value,
                    NavigationRoutes.PRODUCTION_REGISTRATION.value,
                )
                ComposableRoutes.addRoute(
                    registrationGraph,
                    registrationFormRoute.value,
                    null,
                    TrackedLambda(606821264, MainContentLambda(main, 0), true),
                    254,
                )
                ComposableRoutes.addRoute(
                    registrationGraph,
                    NavigationRoutes.PRODUCTION_REGISTRATION_INFO.value,
                    null,
                    TrackedLambda(1368477369, MainContentLambda(main, 1), true),
                    254,
                )
                ComposableRoutes.addRoute(
                    registrationGraph,
                    NavigationRoutes.PRODUCTION_REGISTRATION_TERMS.value,
                    null,
                    TrackedLambda(-1249466600, MainContentLambda(main, 2), true),
                    254,
                )
                ComposableRoutes.addRoute(
                    registrationGraph,
                    NavigationRoutes.PRODUCTION_REGISTRATION_SUCCESS.value,
                    null,
                    TrackedLambda(427556727, MainContentLambda(main, 3), true),
                    254,
                )
                // The nested graph is built only after all four screens are added and then joins
                // the outer graph as a single destination; a screen added to it after this point
                // would not be included.
                navGraphBuilder.destinations.add(registrationGraph.build())

                // Developer settings is registered last, outside the registration graph; it is the
                // route on which BottomBarVisibilityCoroutine hides the bottom bar.
                ComposableRoutes.addRoute(navGraphBuilder, NavigationRoutes.DEV_SETTINGS.value, null, RouteContents.devSettings, 254)
                Unit
            }

            1 -> {
                val navGraphBuilder = p1 as GraphBuilder
                val home = homeModel as HomeViewModel
                // The four tab routes use fixed string names rather than NavigationRoutes values;
                // three render through RouteContentLambda kinds 0 to 2, and the explore page
                // through ExploreContentLambda with the controller.
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    "Homepage",
                    null,
                    TrackedLambda(-1558380309, RouteContentLambda(home, 0), true),
                    254,
                )
                val controller = navController as HostController
                val explore = exploreModel as ExploreViewModel
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    "ExplorePage",
                    null,
                    TrackedLambda(-636739422, ExploreContentLambda(1, explore, controller), true),
                    254,
                )
                val companion = companionModel as CompanionViewModel
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    "CompanionPage",
                    null,
                    TrackedLambda(-1701706653, RouteContentLambda(companion, 1), true),
                    254,
                )
                val myKaraoke = myKaraokeModel as MyKaraokeViewModel
                ComposableRoutes.addRoute(
                    navGraphBuilder,
                    "MyKaraokePage",
                    null,
                    TrackedLambda(1528293412, RouteContentLambda(myKaraoke, 2), true),
                    254,
                )
                Unit
            }

            2 -> {
                val entry = p1 as BackStackEntry
                (navController as Ref.BooleanRef).element = true
                val entries = homeModel as ArrayList<Any?>
                val index = entries.indexOf(entry)
                val backQueue: List<Any?>
                // Worked case: with entries [a, b, c, d, e], lastIndex 1 and entry d at index 3,
                // backQueue is subList(1, 4) = [b, c, d] and lastIndex becomes 4, so the next call
                // starts after d. An entry missing from the list gives an empty queue and leaves
                // lastIndex unchanged.
                if (index != -1) {
                    val lastIndex = exploreModel as Ref.IntRef
                    val start = lastIndex.element
                    val end = index + 1
                    backQueue = entries.subList(start, end)
                    lastIndex.element = end
                } else {
                    backQueue = emptyList()
                }
                (companionModel as ControllerState).addEntry(
                    entry.destination,
                    myKaraokeModel as Bundle?,
                    entry,
                    backQueue,
                )
                Unit
            }

            3 -> {
                val listener = myKaraokeModel as Function1<*, *>
                val action = exploreModel as Function0<*>
                val handler = companionModel as Function1<*, *>
                val loginController = navController as LoginController
                // Combines the action, handler and listener with the login controller into one
                // outcome handler.
                val outcomeHandler = LoginOutcomeHandler(action, handler, loginController, listener, 15)
                val callbackManager = homeModel as ResultCallbacks?
                if (callbackManager !is ResultCallbacksImpl) {
                    throw SocialException("Unexpected CallbackManager, please use the provided Factory.")
                }
                val requestCode = SharedOutlines.requestCode(1)
                val callback = LoginResultCallback(loginController, outcomeHandler)
                // Registration is keyed by the request code; the returned EffectDisposer gets the
                // controller and the manager the callback was registered with.
                callbackManager.callbacks.put(requestCode, callback)
                EffectDisposer(10, loginController, callbackManager)
            }

            else -> {
                val scope = p1 as ListScope
                val header = navController as TrackedLambda?
                if (header != null) {
                    ListScope.addItem(scope, TrackedLambda(1573480525, WrappedContentLambda(header, 21), true))
                }
                val items = homeModel as List<*>
                val size = items.size
                val itemType = ItemTypeLambda(4, items)
                val padding = companionModel as ContentPadding?
                val secondaryAction = myKaraokeModel as Function2<*, *, *>?
                val primaryAction = exploreModel as Function2<*, *, *>?
                val itemContent = ListItemContent(items, primaryAction, padding, secondaryAction)
                // Adds one row per element of items, with the row type from ItemTypeLambda(4,
                // items) and content from ListItemContent, which gets exploreModel as the primary
                // action and myKaraokeModel as the secondary one; an empty list adds no rows,
                // leaving at most the header.
                scope.addItems(size, null, itemType, TrackedLambda(-632812321, itemContent, true))
                Unit
            }
        }
    }
}
