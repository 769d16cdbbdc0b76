/*
 * Maps an integer case to one screen's content. invoke switches on caseIndex: cases 0 to 21 are
 * handled by name, and any other value falls through to the developer-settings branch. It casts p1
 * to the branch's first argument, p2 to W.o_2, and p3 to an Int named changed. Most branches OR 4
 * or 2 into changed from composer.f on p1, then call composer.Q() instead of rendering when
 * (changed and 19) == 18 and composer.x() is true. Otherwise the branch casts target to its view
 * model, reads state, and builds or reuses callbacks bound to target through composer.I() and
 * composer.g0. It passes these, with a shifted slice of changed, to a screen function.
 */
package app.account.settings

import account.AccountPromptViewModel
import account.PreferencesViewModel
import account.ProfileViewModel
import actions.ArtistItemAction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.media3.exoplayer.ExoPlayer
import artists.ArtistsViewModel
import app.login2.LoginViewModel
import auth.SignUpViewModel
import auth.StoreViewModel
import browse.BrowseItemAction
import app.browse.BrowseViewModel
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.kca.model.KaraokeItemChildType
import common.ItemOptionsAction
import common.ItemOptionsViewModel
import components.QueueComponents
import components.SongComponents
import components.TextComponents
import config.AppInfo
import config.AppLocals
import dialogs.ItemDialogs
import info.InfoAction
import info.InfoViewModel
import karaoke.KaraokeListViewModel
import layouts.ListLayouts
import lists.KaraokeLists
import login.LoginAction
import player.AspectRatioLayer
import queueitem.ActionReference
import queueitem.QueueItemViewModel
import search.SearchViewModel
import settings.AboutViewModel
import settings.DevSettingsViewModel
import settings.HelpViewModel
import settings.LegalTextViewModel
import settings.MenuViewModel
import signup.SignUpViews
import song.SongViewModel
import songs.CommandReference
import songs.EmptyState
import songs.QueueItemAction
import songs.SongItemAction
import songs.SongItems
import songs.SongPlayAction
import store.StoreViews
import update.UpdateViewModel
import video.VideoViews
import views.ScreenViews
import widgets.MenuWidgets

/**
 * Composable content lambdas for the app's screens; [caseIndex] selects which screen
 * content is rendered for the view model or value held in [target].
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Renders the sign-up screen for case 10, with target cast to a SignUpViewModel (a
     * ClassCastException is thrown for any other type). It builds six callbacks in a fixed order:
     * a SignUpAction tied to the current context and focusManager, four bound references to the
     * facebookSignUp, facebookLoginError, facebookLoginCancel and facebookButtonClick methods, and
     * one to navigateToLogin. Each callback is created only when its change check is true or
     * composer.I() returned W.k_2.a. Each new object is handed to composer.g0 before use.
     */
    private fun facebookSignInContent(contentPadding: PaddingValues, composer: W.o_2, changed: Int) {
        var changed = changed
        // composer.f is asked about contentPadding only when neither the bit worth 2 nor the bit
        // worth 4 is already set; true adds 4 and false adds 2. Example: changed = 16 becomes 18
        // when f is false and 20 when f is true, while changed = 4 skips the call and stays 4.
        if ((changed and 6) == 0) {
            changed = changed or
                (
                    (if (composer.f(contentPadding)) {
                        4
                    } else {
                        2
                    })
                    )
        }
        // 19 keeps the bits worth 1, 2 and 16, so the test passes only when 2 and 16 are set and 1
        // is clear. Tracing the example above, 18 and 19 is 18, which goes on to composer.x(); 20
        // and 19 is 16, which renders. When both tests pass, composer.Q() runs and nothing below
        // is built.
        if ((changed and 19) == 18 && composer.x()) {
            composer.Q()
        } else {
            // Both values are read before any callback so they can join target in the change check
            // for SignUpAction; the five references built later depend on target alone.
            val context = composer.j(LocalContext)
            val focusManager = composer.j(J0.u0_2.i)
            composer.V(-513278676)
            val target = this.target as SignUpViewModel
            // Uses or rather than ||, so composer.h is called for all three values on every pass,
            // even when the first already returns true.
            val signUpChanged = composer.h(target) or composer.h(context) or composer.h(focusManager)
            var signUpAction = composer.I()
            val empty = W.k_2.a
            // The object from composer.I() is reused as is unless a change was reported or it is
            // the very same object as W.k_2.a, compared by identity with ===.
            if (signUpChanged || signUpAction === empty) {
                // SignUpAction receives target, context, focusManager and the number 3; the new
                // object goes to composer.g0 right away, before it is cast and used.
                signUpAction = SignUpAction(target, context, focusManager, 3)
                composer.g0(signUpAction)
            }
            // The cast fixes this callback to two arguments; SignUpViews.SignUpScreen takes it as
            // its second parameter.
            val onSignUp = signUpAction as Function2<Any?, Any?, Unit>
            composer.p(false)
            composer.V(-513266592)
            // Each reference below has its own composer.V group and a change check on target only,
            // so a new context or focusManager leaves them untouched.
            val facebookSignUpChanged = composer.h(target)
            var facebookSignUpRef = composer.I()
            if (facebookSignUpChanged || facebookSignUpRef === empty) {
                // Arity 1, bound to target; the signature string names facebookSignUp as taking a
                // com.facebook.login.LoginResult and returning void, which is why it is cast to
                // Function1 below.
                facebookSignUpRef =
                    OneArgFunctionReference(
                        1,
                        target,
                        SignUpViewModel::class.java,
                        "facebookSignUp",
                        "facebookSignUp(Lcom/facebook/login/LoginResult;)V",
                        0,
                        15,
                    )
                composer.g0(facebookSignUpRef)
            }
            composer.p(false)
            val onFacebookSignUp = facebookSignUpRef as Function1<Any?, Unit>
            composer.V(-513264668)
            val facebookErrorChanged = composer.h(target)
            var facebookErrorRef = composer.I()
            if (facebookErrorChanged || facebookErrorRef === empty) {
                facebookErrorRef =
                    OneArgFunctionReference(
                        1,
                        target,
                        SignUpViewModel::class.java,
                        "facebookLoginError",
                        "facebookLoginError(Lcom/facebook/FacebookException;)V",
                        0,
                        16,
                    )
                composer.g0(facebookErrorRef)
            }
            composer.p(false)
            val onFacebookError = facebookErrorRef as Function1<Any?, Unit>
            composer.V(-513262587)
            val facebookCancelChanged = composer.h(target)
            var facebookCancelRef = composer.I()
            if (facebookCancelChanged || facebookCancelRef === empty) {
                // Arity 0, matching facebookLoginCancel()V; ActionReference is used for all three
                // zero-argument callbacks here, and each result is cast to Function0.
                facebookCancelRef =
                    ActionReference(
                        0,
                        target,
                        SignUpViewModel::class.java,
                        "facebookLoginCancel",
                        "facebookLoginCancel()V",
                        0,
                        12,
                    )
                composer.g0(facebookCancelRef)
            }
            composer.p(false)
            val onFacebookCancel = facebookCancelRef as Function0<Unit>
            composer.V(-513260475)
            val facebookButtonChanged = composer.h(target)
            var facebookButtonRef = composer.I()
            if (facebookButtonChanged || facebookButtonRef === empty) {
                facebookButtonRef =
                    ActionReference(
                        0,
                        target,
                        SignUpViewModel::class.java,
                        "facebookButtonClick",
                        "facebookButtonClick()V",
                        0,
                        13,
                    )
                composer.g0(facebookButtonRef)
            }
            composer.p(false)
            val onFacebookButtonClick = facebookButtonRef as Function0<Unit>
            composer.V(-513258591)
            val loginChanged = composer.h(target)
            var loginRef = composer.I()
            if (loginChanged || loginRef === empty) {
                loginRef =
                    ActionReference(
                        0,
                        target,
                        SignUpViewModel::class.java,
                        "navigateToLogin",
                        "navigateToLogin()V",
                        0,
                        14,
                    )
                composer.g0(loginRef)
            }
            composer.p(false)
            // The first argument is null and the last is 1. (changed shl 21) and 29360128 keeps
            // only changed's bits worth 2, 4 and 8, moved 21 places up. With changed = 20, only
            // the 4 bit survives and the result is 8388608.
            SignUpViews.SignUpScreen(
                null,
                onSignUp,
                onFacebookSignUp,
                onFacebookError,
                onFacebookCancel,
                onFacebookButtonClick,
                loginRef as Function0<Unit>,
                contentPadding,
                composer,
                (changed shl 21) and 29360128,
                1,
            )
        }
    }

    /**
     * Case 12 sizes the ExoPlayer view inside boxScope. The ratio of boxScope.b() to boxScope.a()
     * is computed on every pass and fed to an AspectRatioLayer block. That block is rebuilt only
     * when (changed and 14) == 4 or composer.c reports the ratio as changed.
     * androidx.compose.ui.graphics.a_2.a combines the block with the value built from Modifier and
     * 1.0f, and the result is the modifier given to VideoViews.VideoPlayer.
     */
    private fun videoPlayerContent(boxScope: E.w_2, composer: W.o_2, changed: Int) {
        var changed = changed
        if ((changed and 6) == 0) {
            // The same first-argument check as the padding branches, but run on boxScope.
            changed = changed or ((if (composer.f(boxScope)) 4 else 2))
        }
        if ((changed and 19) == 18 && composer.x()) {
            composer.Q()
        } else {
            // The division runs on every rendering pass; the ratio is then compared through
            // composer.c below to decide whether the layer block must be replaced.
            val aspectRatio = boxScope.b() / boxScope.a()
            val orCreate = androidx.compose.foundation.layout.c_2.c(
                Modifier,
                1.0f,
            )
            composer.V(-569596724)
            // (changed and 14) == 4 holds when, of the bits worth 2, 4 and 8, only 4 is set; after
            // the check above that happens when composer.f(boxScope) returned true and the 8 bit
            // was clear. Example: changed 0 with f true becomes 4, 4 and 14 = 4, so a new block is
            // built.
            val layerChanged = ((changed and 14) == 4) or composer.c(aspectRatio)
            var layerBlock = composer.I()
            if (layerChanged || layerBlock === W.k_2.a) {
                // The block captures both the ratio and boxScope, so it is replaced whenever
                // either check above reports a change; reusing an old one would keep the old
                // ratio.
                layerBlock = AspectRatioLayer(aspectRatio, boxScope)
                composer.g0(layerBlock)
            }
            val onLayer = layerBlock as Function1<Any?, Unit>
            composer.p(false)
            val modifier = androidx.compose.ui.graphics.a_2.a(
                orCreate,
                onLayer,
            )
            // target must be an ExoPlayer here; the two zeros are passed as is, and no bits of
            // changed are forwarded to the player.
            VideoViews.VideoPlayer(target as ExoPlayer, modifier, 0, composer, 0)
        }
    }

    /**
     * Case 13 shows an artist list with load-more paging. SongItems.buildItems turns the artists
     * value into items using KaraokeItemChildType.ARTIST. The items go to the list call with an
     * isLoading flag, a loadMoreItems callback, a setFirstVisibleItem callback and
     * target.listPosition. The condition is written inverted compared with the sign-up method but
     * selects the same cases: content is built unless (changed and 19) == 18 and composer.x() are
     * both true.
     */
    private fun artistListContent(contentPadding: PaddingValues, composer: W.o_2, changed: Int) {
        var changed = changed
        if ((changed and 6) == 0) {
            changed = changed or
                ((if (composer.f(contentPadding)) 4 else 2))
        }
        if ((changed and 19) != 18 || !composer.x()) {
            val target = target as ArtistsViewModel
            // artists goes through A0.d_2.n with composer, while loadingState and listPosition
            // below are read straight from .value.
            val artists = A0.d_2.n(
                target.artists,
                composer,
            )
                .value
            // Passed as the item type so every entry is built as an artist; the browse list passes
            // null in this position instead.
            val type = KaraokeItemChildType.ARTIST
            composer.V(-1206497709)
            // This method checks target with composer.f where most others use composer.h; the
            // rebuild rule is otherwise the same.
            val itemActionChanged = composer.f(target)
            var itemAction = composer.I()
            val empty = W.k_2.a
            if (itemActionChanged || itemAction === empty) {
                // ArtistItemAction gets target and the number 16 and becomes the per-item click
                // callback handed to buildItems.
                itemAction = ArtistItemAction(target, 16)
                composer.g0(itemAction)
            }
            val onItem = itemAction as Function1<Any?, Unit>
            composer.p(false)
            // The false flag, the 0 and the trailing 40 match the values the browse list passes to
            // this same call.
            val items = SongItems.buildItems(
                artists,
                type,
                false,
                onItem,
                0,
                composer,
                40,
            )
            // True only for LoadingState.Loading; any other LoadingState value reads as false.
            val isLoading = target.loadingState.value == LoadingState.Loading
            composer.V(-1206485577)
            val loadMoreChanged = composer.f(target)
            var loadMoreRef = composer.I()
            if (loadMoreChanged || loadMoreRef === empty) {
                // Zero-argument reference to loadMoreItems, cast to Function0 for the list's
                // load-more parameter.
                loadMoreRef =
                    ActionReference(
                        0,
                        target,
                        ArtistsViewModel::class.java,
                        "loadMoreItems",
                        "loadMoreItems()V",
                        0,
                        18,
                    )
                composer.g0(loadMoreRef)
            }
            composer.p(false)
            val onLoadMore = loadMoreRef as Function0<Unit>
            composer.V(-1206483683)
            val firstVisibleChanged = composer.f(target)
            var firstVisibleRef = composer.I()
            if (firstVisibleChanged || firstVisibleRef === empty) {
                // The signature setFirstVisibleItem(II)V takes two Ints, so the Function2 cast
                // below must be invoked with two Int values.
                firstVisibleRef =
                    TwoArgFunctionReference(
                        2,
                        target,
                        ArtistsViewModel::class.java,
                        "setFirstVisibleItem",
                        "setFirstVisibleItem(II)V",
                        0,
                        5,
                    )
                composer.g0(firstVisibleRef)
            }
            composer.p(false)
            // (changed shl 18) and 3670016 keeps changed's bits worth 2, 4 and 8, moved 18 places
            // up; with changed = 20 the result is 4 shl 18 = 1048576.
            io.sentry.config.a_2.a(
                null,
                items,
                isLoading,
                onLoadMore,
                firstVisibleRef as Function2<Any?, Any?, Unit>,
                target.listPosition.value,
                contentPadding,
                composer,
                (changed shl 18) and 3670016,
            )
        } else {
            // Reached only when (changed and 19) == 18 and composer.x() is true; no state is read
            // and no callbacks are built on this path.
            composer.Q()
        }
    }

    /**
     * Case 14 is the search screen. It reads suggestions, query, results and loadingState from the
     * SearchViewModel. It then builds four two-argument references: search, two separate
     * onKaraokeItemSelected bindings, and setFirstVisibleItem. These references and listPosition
     * are passed to ScreenViews.SearchScreen. Each reference has its own composer.V group and
     * change check, so the two bindings to the same method are built and checked independently.
     */
    private fun searchContent(contentPadding: PaddingValues, composer: W.o_2, changed: Int) {
        var changed = changed
        if ((changed and 6) == 0) {
            changed = changed or
                ((if (composer.f(contentPadding)) 4 else 2))
        }
        if ((changed and 19) != 18 || !composer.x()) {
            val target = target as SearchViewModel
            // suggestions is read straight from .value, while query, results and loadingState
            // below go through A0.d_2.n with composer.
            val suggestions = target.suggestions.value
            val query = A0.d_2.n(
                target.query,
                composer,
            )
                .value
            val results = A0.d_2.n(
                target.results,
                composer,
            )
                .value
            val loadingState = A0.d_2.n(
                target.loadingState,
                composer,
            )
                .value

            composer.V(-1517875049)
            val searchChanged = composer.h(target)
            var searchRef = composer.I()
            val empty = W.k_2.a
            if (searchChanged || searchRef === empty) {
                // The signature search(Ljava/lang/String;J)V means this callback takes the query
                // String and a Long.
                searchRef =
                    TwoArgFunctionReference(
                        2,
                        target,
                        SearchViewModel::class.java,
                        "search",
                        "search(Ljava/lang/String;J)V",
                        0,
                        6,
                    )
                composer.g0(searchRef)
            }
            composer.p(false)
            composer.V(-1517873466)
            val suggestionSelectedChanged = composer.h(target)
            var suggestionSelectedRef = composer.I()
            if (suggestionSelectedChanged || suggestionSelectedRef === empty) {
                // This binding and the next both name onKaraokeItemSelected with the same
                // signature, taking a KaraokeItem and a SourceLog; one is passed for suggestions
                // and the other for results.
                suggestionSelectedRef =
                    TwoArgFunctionReference(
                        2,
                        target,
                        SearchViewModel::class.java,
                        "onKaraokeItemSelected",
                        "onKaraokeItemSelected(Lcom/valmeria/kca/model/KaraokeItem;Lcom/valmeria/shared/logs/segment/songQueue/SourceLog;)V",
                        0,
                        7,
                    )
                composer.g0(suggestionSelectedRef)
            }
            composer.p(false)
            composer.V(-1517871450)
            val resultSelectedChanged = composer.h(target)
            var resultSelectedRef = composer.I()
            if (resultSelectedChanged || resultSelectedRef === empty) {
                resultSelectedRef =
                    TwoArgFunctionReference(
                        2,
                        target,
                        SearchViewModel::class.java,
                        "onKaraokeItemSelected",
                        "onKaraokeItemSelected(Lcom/valmeria/kca/model/KaraokeItem;Lcom/valmeria/shared/logs/segment/songQueue/SourceLog;)V",
                        0,
                        8,
                    )
                composer.g0(resultSelectedRef)
            }
            composer.p(false)
            composer.V(-1517869308)
            val firstVisibleChanged = composer.h(target)
            var firstVisibleRef = composer.I()
            if (firstVisibleChanged || firstVisibleRef === empty) {
                firstVisibleRef =
                    TwoArgFunctionReference(
                        2,
                        target,
                        SearchViewModel::class.java,
                        "setFirstVisibleItem",
                        "setFirstVisibleItem(II)V",
                        0,
                        9,
                    )
                composer.g0(firstVisibleRef)
            }
            composer.p(false)
            // Read straight from .value, like suggestions, and passed just before contentPadding.
            val listPosition = target.listPosition.value
            // The final two Ints are 0 and changed and 14, the bits worth 2, 4 and 8 unshifted;
            // with changed = 20 that second value is 4.
            ScreenViews.SearchScreen(
                null,
                suggestions,
                results,
                query,
                loadingState,
                searchRef as Function2<Any?, Any?, Unit>,
                suggestionSelectedRef as Function2<Any?, Any?, Unit>,
                resultSelectedRef as Function2<Any?, Any?, Unit>,
                firstVisibleRef as Function2<Any?, Any?, Unit>,
                listPosition,
                contentPadding,
                composer,
                0,
                changed and 14,
            )
        } else {
            composer.Q()
        }
    }

    /**
     * Case 15 is a list of karaoke items with two selection callbacks. Both callbacks are bound to
     * onKaraokeItemSelected on the same KaraokeListViewModel. They differ only in the trailing
     * number given to TwoArgFunctionReference, so KaraokeLists.KaraokeListScreen receives two
     * distinct objects that name the same method.
     */
    private fun karaokeListContent(contentPadding: PaddingValues, composer: W.o_2, changed: Int) {
        var changed = changed
        if ((changed and 6) == 0) {
            changed = changed or
                ((if (composer.f(contentPadding)) 4 else 2))
        }
        if ((changed and 19) != 18 || !composer.x()) {
            // items is read with its own cast of target before the local target is declared;
            // either cast throws ClassCastException for any other type.
            val items = (target as KaraokeListViewModel).items.value
            composer.V(-1747173278)
            val target = this.target as KaraokeListViewModel
            val itemSelectedChanged = composer.h(target)
            var itemSelectedRef = composer.I()
            val empty = W.k_2.a
            if (itemSelectedChanged || itemSelectedRef === empty) {
                itemSelectedRef =
                    TwoArgFunctionReference(
                        2,
                        target,
                        KaraokeListViewModel::class.java,
                        "onKaraokeItemSelected",
                        "onKaraokeItemSelected(Lcom/valmeria/kca/model/KaraokeItem;Lcom/valmeria/shared/logs/segment/songQueue/SourceLog;)V",
                        0,
                        10,
                    )
                composer.g0(itemSelectedRef)
            }
            composer.p(false)
            val onItemSelected = itemSelectedRef as Function2<Any?, Any?, Unit>
            composer.V(-1747171294)
            val secondSelectedChanged = composer.h(target)
            var secondSelectedRef = composer.I()
            if (secondSelectedChanged || secondSelectedRef === empty) {
                secondSelectedRef =
                    TwoArgFunctionReference(
                        2,
                        target,
                        KaraokeListViewModel::class.java,
                        "onKaraokeItemSelected",
                        "onKaraokeItemSelected(Lcom/valmeria/kca/model/KaraokeItem;Lcom/valmeria/shared/logs/segment/songQueue/SourceLog;)V",
                        0,
                        11,
                    )
                composer.g0(secondSelectedRef)
            }
            composer.p(false)
            // (changed shl 12) and 57344 moves the bits worth 2, 4 and 8 up 12 places; changed =
            // 20 yields 16384.
            KaraokeLists.KaraokeListScreen(
                null,
                items,
                onItemSelected,
                secondSelectedRef as Function2<Any?, Any?, Unit>,
                contentPadding,
                composer,
                (changed shl 12) and 57344,
            )
        } else {
            composer.Q()
        }
    }

    /**
     * Case 16 shows one song with its related songs. It reads LocalContext and two AppLocals
     * values, then builds four callbacks: a SongItemAction from those values and target, a
     * SongPlayAction from target and isConnected, a loadRelatedSongs reference, and an
     * onKaraokeItemSelected reference. song, relatedSongs, loadingState and isEnabled go with
     * these callbacks to SongComponents.SongScreen.
     */
    private fun relatedSongsContent(contentPadding: PaddingValues, composer: W.o_2, changed: Int) {
        var changed = changed
        if ((changed and 6) == 0) {
            changed =
                changed or
                    (
                        (if (composer.f(contentPadding)) {
                            4
                        } else {
                            2
                        })
                        )
        }
        if ((changed and 19) == 18 && composer.x()) {
            composer.Q()
        } else {
            val context = composer.j(LocalContext)
            // Both AppLocals values are read with composer.j and then checked with composer.g, not
            // composer.h, in the change checks below.
            val isConnected = composer.j(AppLocals.LocalIsConnected)
            val isSubscribed = composer.j(AppLocals.LocalIsSubscribed)
            composer.V(577097906)
            // Computed once and reused: a change in context, isConnected or isSubscribed forces a
            // new SongItemAction even when target is unchanged.
            val localsChanged =
                composer.h(context) or composer.g(isConnected) or composer.g(isSubscribed)
            val target = this.target as SongViewModel
            val songActionChanged = localsChanged or composer.h(target)
            var songAction = composer.I()
            val empty = W.k_2.a
            if (songActionChanged || songAction === empty) {
                songAction =
                    SongItemAction(
                        context,
                        isConnected,
                        isSubscribed,
                        target,
                    )
                composer.g0(songAction)
            }
            val onSongAction = songAction as Function1<Any?, Unit>
            composer.p(false)
            composer.V(577121633)
            // The play action depends on target and isConnected only, so a change in isSubscribed
            // or context keeps the existing one.
            val playActionChanged = composer.h(target) or composer.g(isConnected)
            var playAction = composer.I()
            if (playActionChanged || playAction === empty) {
                playAction = SongPlayAction(target, isConnected)
                composer.g0(playAction)
            }
            val onPlay = playAction as Function0<Unit>
            composer.p(false)
            // These three values and isEnabled below are read directly from .value rather than
            // through A0.d_2.n.
            val song = target.song.value
            val relatedSongs = target.relatedSongs.value
            val loadingState = target.loadingState.value

            composer.V(577140859)
            val loadRelatedChanged = composer.h(target)
            var loadRelatedRef = composer.I()
            if (loadRelatedChanged || loadRelatedRef === empty) {
                // CommandReference with arity 0 naming loadRelatedSongs()V; it is cast to
                // Function0 when passed.
                loadRelatedRef =
                    CommandReference(
                        0,
                        target,
                        SongViewModel::class.java,
                        "loadRelatedSongs",
                        "loadRelatedSongs()V",
                        0,
                        5,
                    )
                composer.g0(loadRelatedRef)
            }
            composer.p(false)
            val booleanValue = target.isEnabled.value

            composer.V(577144416)
            val itemSelectedChanged = composer.h(target)
            var itemSelectedRef = composer.I()
            if (itemSelectedChanged || itemSelectedRef === empty) {
                itemSelectedRef =
                    TwoArgFunctionReference(
                        2,
                        target,
                        SongViewModel::class.java,
                        "onKaraokeItemSelected",
                        "onKaraokeItemSelected(Lcom/valmeria/kca/model/KaraokeItem;Lcom/valmeria/shared/logs/segment/songQueue/SourceLog;)V",
                        0,
                        12,
                    )
                composer.g0(itemSelectedRef)
            }
            composer.p(false)

            // (changed shl 27) and 1879048192 moves the bits worth 2, 4 and 8 to bits 28 to 30,
            // just below the sign bit; changed = 20 gives 4 shl 27 = 536870912.
            SongComponents.SongScreen(
                null,
                song,
                relatedSongs,
                loadingState,
                loadRelatedRef as Function0<Unit>,
                itemSelectedRef as Function2<Any?, Any?, Unit>,
                booleanValue,
                onSongAction,
                onPlay,
                contentPadding,
                composer,
                (changed shl 27) and 1879048192,
            )
        }
    }

    /**
     * Case 17 is the detail screen for one queue entry. The entry is looked up by
     * target.selectedUniqueId in target.queueManager.items. When the id is null or no entry
     * matches, nothing is rendered at all. Otherwise the method builds an onBackPressed reference
     * and two QueueItemAction objects numbered 0 and 1, each tied to the entry that was found.
     */
    private fun songDetailContent(contentPadding: PaddingValues, composer: W.o_2, changed: Int) {
        var changed = changed
        if ((changed and 6) == 0) {
            changed =
                changed or
                    (
                        (if (composer.f(contentPadding)) 4 else 2)
                        )
        }
        if ((changed and 19) == 18 && composer.x()) {
            composer.Q()
        } else {
            val target = target as QueueItemViewModel
            val uniqueId = target.selectedUniqueId
            // find returns the first item whose uniqueId equals id, so if ids repeat, later
            // entries with that id are never shown; the search is linear in the queue length.
            val selectedItem = uniqueId?.let { id ->
                target.queueManager.items.find {
                    it.uniqueId == id
                }
            }
            // In the null case neither composer.V nor any screen function is called, so this
            // method does nothing beyond the checks above.
            if (selectedItem != null) {
                composer.V(-1217760840)
                val backChanged = composer.h(target)
                var backRef = composer.I()
                val empty = W.k_2.a
                if (backChanged || backRef === empty) {
                    backRef =
                        CommandReference(
                            0,
                            target,
                            QueueItemViewModel::class.java,
                            "onBackPressed",
                            "onBackPressed()V",
                            0,
                            12,
                        )
                    composer.g0(backRef)
                }
                composer.p(false)
                val onBack = backRef as Function0<Unit>
                composer.V(-1217758863)
                // selectedItem joins the check so that picking a different entry yields a new
                // action bound to it; reusing the old one would act on the previous item.
                val firstActionChanged =
                    composer.h(target) or composer.h(selectedItem)
                var firstAction = composer.I()
                if (firstActionChanged || firstAction === empty) {
                    // The trailing 0 here and 1 below are the only difference between the two
                    // action objects; they become the fourth and fifth arguments of
                    // QueueItemScreen.
                    firstAction = QueueItemAction(target, selectedItem, 0)
                    composer.g0(firstAction)
                }
                val onFirstAction = firstAction as Function1<Any?, Unit>
                composer.p(false)
                composer.V(-1217756145)
                val secondActionChanged =
                    composer.h(target) or composer.h(selectedItem)
                var secondAction = composer.I()
                if (secondActionChanged || secondAction === empty) {
                    secondAction = QueueItemAction(target, selectedItem, 1)
                    composer.g0(secondAction)
                }
                val onSecondAction = secondAction as Function1<Any?, Unit>
                composer.p(false)
                // (changed shl 15) and 458752 moves the bits worth 2, 4 and 8 up 15 places;
                // changed = 20 gives 131072.
                QueueComponents.QueueItemScreen(
                    null,
                    selectedItem,
                    onBack,
                    onFirstAction,
                    onSecondAction,
                    contentPadding,
                    composer,
                    (changed shl 15) and 458752,
                )
            }
        }
    }

    /**
     * Case 18 draws MenuWidgets.SwipeBackground for target cast to T.z0_2. No check is run on box,
     * so changed is used as passed. The mask 17 keeps the bits worth 1 and 16, and composer.Q()
     * runs when 16 is set, 1 is clear and composer.x() is true. Example: changed = 16 can take
     * that path, while 17 or 0 always renders.
     */
    private fun swipeDismissContent(box: RowScope, composer: W.o_2, changed: Int) {
        if ((changed and 17) == 16 && composer.x()) {
            composer.Q()
        } else {
            MenuWidgets.SwipeBackground(target as T.z0_2, composer, 0)
        }
    }

    /**
     * Case 19 is a paginated browse list with an empty state. Items come from target.items through
     * A0.d_2.n and pass through SongItems.buildItems with a BrowseItemAction click handler.
     * References to loadMoreItems and setFirstVisibleItem, plus listPosition, drive paging. Three
     * optional resource ids plus emptyAction build the EmptyState handed to
     * ListLayouts.BrowseScreen.
     */
    private fun paginatedListContent(contentPadding: PaddingValues, composer: W.o_2, changed: Int) {
        var changed = changed
        if ((changed and 6) == 0) {
            changed =
                changed or
                    ((if (composer.f(contentPadding)) 4 else 2))
        }
        if ((changed and 19) == 18 && composer.x()) {
            composer.Q()
        } else {
            val target = target as BrowseViewModel
            val browseItems = A0.d_2.n(
                target.items,
                composer,
            )
                .value
            composer.V(758059887)
            val itemActionChanged = composer.h(target)
            var itemAction = composer.I()
            val empty = W.k_2.a
            if (itemActionChanged || itemAction === empty) {
                // BrowseItemAction gets target and the number 2 and becomes the per-item click
                // callback.
                itemAction = BrowseItemAction(target, 2)
                composer.g0(itemAction)
            }
            val onItem = itemAction as Function1<Any?, Unit>
            composer.p(false)
            // null is passed where the artist list passes KaraokeItemChildType.ARTIST; the
            // remaining arguments match that call.
            val items = SongItems.buildItems(
                browseItems,
                null,
                false,
                onItem,
                0,
                composer,
                40,
            )
            // True only for LoadingState.Loading, the same rule as the artist list.
            val isLoading = target.loadingState.value == LoadingState.Loading
            composer.V(758072329)
            val loadMoreChanged = composer.h(target)
            var loadMoreRef = composer.I()
            if (loadMoreChanged || loadMoreRef === empty) {
                loadMoreRef =
                    CommandReference(
                        0,
                        target,
                        BrowseViewModel::class.java,
                        "loadMoreItems",
                        "loadMoreItems()V",
                        0,
                        14,
                    )
                composer.g0(loadMoreRef)
            }
            composer.p(false)
            composer.V(758074223)
            val firstVisibleChanged = composer.h(target)
            var firstVisibleRef = composer.I()
            if (firstVisibleChanged || firstVisibleRef === empty) {
                firstVisibleRef =
                    TwoArgFunctionReference(
                        2,
                        target,
                        BrowseViewModel::class.java,
                        "setFirstVisibleItem",
                        "setFirstVisibleItem(II)V",
                        0,
                        13,
                    )
                composer.g0(firstVisibleRef)
            }
            composer.p(false)
            val listPosition = target.listPosition.value
            val emptyTitleRes = target.emptyTitleRes.value
            composer.V(758081328)
            // Each of the three resource ids may be null and is resolved through X5.e_2.j0 only
            // when present; a null id gives a null string. The composer.V and composer.p pair
            // around each lookup runs in both cases, so how many such calls are made never depends
            // on which ids are set.
            val emptyTitle = if (emptyTitleRes == null) null else X5.e_2.j0(
                emptyTitleRes,
                composer,
            )
            composer.p(false)
            val emptyMessageRes = target.emptyMessageRes.value
            composer.V(758084656)
            val emptyMessage = if (emptyMessageRes == null) null else X5.e_2.j0(
                emptyMessageRes,
                composer,
            )
            composer.p(false)
            val emptyButtonRes = target.emptyButtonRes.value
            composer.V(758088016)
            // Same rule with the test written the other way round: a non-null emptyButtonRes is
            // resolved, and null gives null.
            val emptyButton = if (emptyButtonRes != null) X5.e_2.j0(
                emptyButtonRes,
                composer,
            ) else null
            composer.p(false)
            val emptyAction = target.emptyAction.value
            // EmptyState gets the three strings as read on this pass, any of which may be null,
            // together with emptyAction read straight from .value.
            val emptyState = EmptyState(
                emptyTitle,
                emptyMessage,
                emptyButton,
                emptyAction,
            )
            // (changed shl 18) and 3670016 puts the padding bits where the artist list call puts
            // them; changed = 20 gives 1048576.
            ListLayouts.BrowseScreen(
                null,
                items,
                isLoading,
                loadMoreRef as Function0<Unit>,
                firstVisibleRef as Function2<Any?, Any?, Unit>,
                listPosition,
                contentPadding,
                emptyState,
                composer,
                (changed shl 18) and 3670016,
            )
        }
    }

    /**
     * Case 20 is the update screen. It reads loadingState() as a method call, updateState from
     * .value, and progress through target.progress.e(). It then builds startUpdate and skipUpdate
     * references and an AdaptedFunctionReference for reloadData. All of these go to
     * ScreenViews.UpdateScreen.
     */
    private fun updateContent(contentPadding: PaddingValues, composer: W.o_2, changed: Int) {
        var changed = changed
        if ((changed and 6) == 0) {
            changed =
                changed or
                    (
                        (if (composer.f(contentPadding)) {
                            4
                        } else {
                            2
                        })
                        )
        }
        if ((changed and 19) == 18 && composer.x()) {
            composer.Q()
        } else {
            val target = target as UpdateViewModel
            val loadingState = target.loadingState()
            val updateState = target.updateState.value
            val progress = target.progress.e()

            composer.V(-2125782560)
            val startChanged = composer.h(target)
            var startRef = composer.I()
            val empty = W.k_2.a
            if (startChanged || startRef === empty) {
                startRef =
                    CommandReference(
                        0,
                        target,
                        UpdateViewModel::class.java,
                        "startUpdate",
                        "startUpdate()V",
                        0,
                        15,
                    )
                composer.g0(startRef)
            }
            composer.p(false)
            val onStart = startRef as Function0<Unit>
            composer.V(-2125780993)
            val skipChanged = composer.h(target)
            var skipRef = composer.I()
            if (skipChanged || skipRef === empty) {
                skipRef =
                    CommandReference(
                        0,
                        target,
                        UpdateViewModel::class.java,
                        "skipUpdate",
                        "skipUpdate()V",
                        0,
                        16,
                    )
                composer.g0(skipRef)
            }
            composer.p(false)
            val onSkip = skipRef as Function0<Unit>
            composer.V(-2125779553)
            val reloadChanged = composer.h(target)
            var reloadRef = composer.I()
            if (reloadChanged || reloadRef === empty) {
                // AdaptedFunctionReference with arity 0 binds reloadData(Z)V, a method that takes
                // one Boolean, and the result is cast to Function0; callers of onReload therefore
                // supply no Boolean themselves.
                reloadRef =
                    AdaptedFunctionReference(
                        0,
                        target,
                        UpdateViewModel::class.java,
                        "reloadData",
                        "reloadData(Z)V",
                        0,
                        8,
                    )
                composer.g0(reloadRef)
            }
            // The cast comes before composer.p(false) here, the reverse of the other blocks; the
            // cast itself does not call composer.
            val onReload = reloadRef as Function0<Unit>
            composer.p(false)
            // (changed shl 21) and 29360128, as on the sign-up screen; changed = 20 gives 8388608.
            ScreenViews.UpdateScreen(
                null,
                loadingState,
                updateState,
                progress,
                onStart,
                onSkip,
                onReload,
                contentPadding,
                composer,
                (changed shl 21) and 29360128,
            )
        }
    }

    /**
     * Case 21 receives a LazyItemScope, casts target to e0.c_2 and calls its h with composer and
     * 0. As in the swipe case, no check is run on the first argument, and the early exit uses
     * (changed and 17) == 16 with composer.x().
     */
    private fun itemContent(item: LazyItemScope, composer: W.o_2, changed: Int) {
        if ((changed and 17) == 16 && composer.x()) {
            composer.Q()
        } else {
            (target as e0.c_2).h(composer, 0)
        }
    }

    /**
     * p1 must match the chosen branch's first parameter, p2 must be a W.o_2, and p3 may be any
     * Number. toInt() turns p3 into changed, so a Double is truncated and a Long keeps its low 32
     * bits. A wrong type throws ClassCastException. Every branch yields Unit, either directly or
     * as the result of a private method returning Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            // Case 0 is the about screen, with one navigateToDevSettings callback and the text
            // from AppInfo.versionText().
            0 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    composer.V(-2071970582)
                    val target = this.target as AboutViewModel
                    val devSettingsChanged = composer.h(target)
                    var devSettingsRef = composer.I()
                    // Compared with W.k_2.a directly rather than through an empty local, since
                    // this block builds only one callback.
                    if (devSettingsChanged || devSettingsRef === W.k_2.a) {
                        devSettingsRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                AboutViewModel::class.java,
                                "navigateToDevSettings",
                                "navigateToDevSettings()V",
                                0,
                                0,
                            )
                        composer.g0(devSettingsRef)
                    }
                    composer.p(false)
                    val onDevSettings = devSettingsRef as Function0<Unit>
                    // Read on every pass; the text is wrapped by androidx.lifecycle.B_2, and the
                    // result of its d() is what AboutScreen receives.
                    val versionText = AppInfo.versionText()
                    // (changed shl 6) and 896 moves the padding bits up 6 places, so changed = 20
                    // gives 256; the trailing 1 is passed as is.
                    StoreViews.AboutScreen(
                        null,
                        onDevSettings,
                        contentPadding,
                        androidx.lifecycle.B_2(versionText).d(),
                        composer,
                        (changed shl 6) and 896,
                        1,
                    )
                }
                Unit
            }
            // Case 1 shows marketing preferences. Three boolean settings are each read from .value
            // and paired with a one-argument toggle reference whose (Z)V signature takes a
            // Boolean. An updatePreference reference follows. A0.d_2.b receives each value
            // followed by its toggle, then the update callback and contentPadding.
            1 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    val target = this.target as PreferencesViewModel
                    // Each setting value is read just before its toggle is built; none of the
                    // three goes through A0.d_2.n.
                    val newsLetters = target.newsLetters.value
                    composer.V(394147223)
                    val newsLettersChanged = composer.h(target)
                    var newsLettersRef = composer.I()
                    val empty = W.k_2.a
                    if (newsLettersChanged || newsLettersRef === empty) {
                        newsLettersRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                PreferencesViewModel::class.java,
                                "toggleNewsLetters",
                                "toggleNewsLetters(Z)V",
                                0,
                                1,
                            )
                        composer.g0(newsLettersRef)
                    }
                    composer.p(false)
                    val onNewsLetters = newsLettersRef as Function1<Any?, Unit>
                    val brandPromotions = target.brandPromotions.value
                    composer.V(394152510)
                    val brandPromotionsChanged = composer.h(target)
                    var brandPromotionsRef = composer.I()
                    if (brandPromotionsChanged || brandPromotionsRef === empty) {
                        brandPromotionsRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                PreferencesViewModel::class.java,
                                "toggleStingrayPromotions",
                                "toggleStingrayPromotions(Z)V",
                                0,
                                2,
                            )
                        composer.g0(brandPromotionsRef)
                    }
                    composer.p(false)
                    val onBrandPromotions = brandPromotionsRef as Function1<Any?, Unit>
                    val thirdPartyPromotions = target.thirdPartyPromotions.value
                    composer.V(394158208)
                    val thirdPartyChanged = composer.h(target)
                    var thirdPartyRef = composer.I()
                    if (thirdPartyChanged || thirdPartyRef === empty) {
                        thirdPartyRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                PreferencesViewModel::class.java,
                                "toggleThirdPartyPromotions",
                                "toggleThirdPartyPromotions(Z)V",
                                0,
                                3,
                            )
                        composer.g0(thirdPartyRef)
                    }
                    composer.p(false)
                    val onThirdPartyPromotions = thirdPartyRef as Function1<Any?, Unit>
                    composer.V(394160246)
                    val updateChanged = composer.h(target)
                    var updateRef = composer.I()
                    if (updateChanged || updateRef === empty) {
                        // Unlike the toggles, updatePreference takes no argument and is cast to
                        // Function0 when passed.
                        updateRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                PreferencesViewModel::class.java,
                                "updatePreference",
                                "updatePreference()V",
                                0,
                                8,
                            )
                        composer.g0(updateRef)
                    }
                    composer.p(false)
                    // (changed shl 24) and 234881024 moves the padding bits up 24 places; changed
                    // = 20 gives 67108864.
                    A0.d_2.b(
                        null,
                        newsLetters,
                        onNewsLetters,
                        brandPromotions,
                        onBrandPromotions,
                        thirdPartyPromotions,
                        onThirdPartyPromotions,
                        updateRef as Function0<Unit>,
                        contentPadding,
                        composer,
                        (changed shl 24) and 234881024,
                    )
                }
                Unit
            }
            // Case 2 shows legal text read from target.text through A0.d_2.n, with no callbacks.
            // TextComponents.TextScreen takes its arguments in a different order from the other
            // screens here: the shifted bits come first, then contentPadding, composer, null and
            // the text.
            2 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    TextComponents.TextScreen(
                        (changed shl 6) and 896,
                        contentPadding,
                        composer,
                        null,
                        A0.d_2.n((this.target as LegalTextViewModel).text, composer).value,
                    )
                }
                Unit
            }
            // Case 3 is the profile screen.
            3 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    // profile.value is asserted non-null with !!, so a null profile throws
                    // NullPointerException here before ProfileScreen is reached.
                    val profile = (this.target as ProfileViewModel).profile.value!!
                    // (changed shl 6) and 896 moves the padding bits up 6 places; changed = 20
                    // gives 256.
                    QueueComponents.ProfileScreen(null, profile, contentPadding, composer, (changed shl 6) and 896)
                }
                Unit
            }
            // Case 4 is the main menu. Recent songs are shown only when showRecentSongs() is true;
            // otherwise an empty list is passed. Eight callbacks are built, one of them only while
            // signed out. All of them go with contentPadding to MenuWidgets.MenuScreen.
            4 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    val target = this.target as MenuViewModel
                    // showRecentSongs() is checked first, so recentSongs.value is not read at all
                    // when it returns false.
                    val recentSongs = if (target.showRecentSongs()) target.recentSongs.value else emptyList()
                    composer.V(-413721515)
                    val itemSelectedChanged = composer.h(target)
                    var itemSelectedRef = composer.I()
                    val empty = W.k_2.a
                    if (itemSelectedChanged || itemSelectedRef === empty) {
                        // The only two-argument callback in the menu; per its signature it takes a
                        // KaraokeItem and a SourceLog.
                        itemSelectedRef =
                            TwoArgFunctionReference(
                                2,
                                target,
                                MenuViewModel::class.java,
                                "onKaraokeItemSelected",
                                "onKaraokeItemSelected(Lcom/valmeria/kca/model/KaraokeItem;Lcom/valmeria/shared/logs/segment/songQueue/SourceLog;)V",
                                0,
                                0,
                            )
                        composer.g0(itemSelectedRef)
                    }
                    composer.p(false)
                    val onItemSelected = itemSelectedRef as Function2<Any?, Any?, Unit>
                    composer.V(-413719440)
                    val subscriptionChanged = composer.h(target)
                    var subscriptionRef = composer.I()
                    if (subscriptionChanged || subscriptionRef === empty) {
                        subscriptionRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                MenuViewModel::class.java,
                                "openSubscription",
                                "openSubscription()V",
                                0,
                                9,
                            )
                        composer.g0(subscriptionRef)
                    }
                    composer.p(false)
                    val onSubscription = subscriptionRef as Function0<Unit>
                    // The outer composer.V opened here is closed by the composer.p(false) after
                    // the if/else, which runs on both paths; the inner V and p pair runs only
                    // while signed out.
                    composer.V(-413717709)
                    // The login entry is only offered while the user is signed out.
                    val loginRef: Any?
                    if (!target.isLoggedIn()) {
                        composer.V(-413716727)
                        val loginChanged = composer.h(target)
                        var cachedLoginRef = composer.I()
                        if (loginChanged || cachedLoginRef === empty) {
                            cachedLoginRef =
                                NoArgFunctionReference(
                                    0,
                                    target,
                                    MenuViewModel::class.java,
                                    "openLogin",
                                    "openLogin()V",
                                    0,
                                    10,
                                )
                            composer.g0(cachedLoginRef)
                        }
                        // The new or reused reference is copied out of the branch-local variable
                        // so one name serves both paths.
                        loginRef = cachedLoginRef
                        composer.p(false)
                    } else {
                        loginRef = null
                    }
                    composer.p(false)
                    // Nullable cast: MenuScreen gets null in place of the login callback whenever
                    // isLoggedIn() is true.
                    val onLogin = loginRef as Function0<Unit>?
                    composer.V(-413714836)
                    val settingsChanged = composer.h(target)
                    var settingsRef = composer.I()
                    if (settingsChanged || settingsRef === empty) {
                        settingsRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                MenuViewModel::class.java,
                                "openSettings",
                                "openSettings()V",
                                0,
                                11,
                            )
                        composer.g0(settingsRef)
                    }
                    composer.p(false)
                    val onSettings = settingsRef as Function0<Unit>
                    composer.V(-413713194)
                    val accountChanged = composer.h(target)
                    var accountRef = composer.I()
                    if (accountChanged || accountRef === empty) {
                        accountRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                MenuViewModel::class.java,
                                "openAccountAndSettings",
                                "openAccountAndSettings()V",
                                0,
                                12,
                            )
                        composer.g0(accountRef)
                    }
                    composer.p(false)
                    val onAccount = accountRef as Function0<Unit>
                    composer.V(-413711385)
                    val faqChanged = composer.h(target)
                    var faqRef = composer.I()
                    if (faqChanged || faqRef === empty) {
                        faqRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                MenuViewModel::class.java,
                                "openFaq",
                                "openFaq()V",
                                0,
                                13,
                            )
                        composer.g0(faqRef)
                    }
                    composer.p(false)
                    val onFaq = faqRef as Function0<Unit>
                    composer.V(-413709843)
                    val contactChanged = composer.h(target)
                    var contactRef = composer.I()
                    if (contactChanged || contactRef === empty) {
                        contactRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                MenuViewModel::class.java,
                                "openContactUs",
                                "openContactUs()V",
                                0,
                                14,
                            )
                        composer.g0(contactRef)
                    }
                    composer.p(false)
                    val onContact = contactRef as Function0<Unit>
                    composer.V(-413708247)
                    val aboutChanged = composer.h(target)
                    var aboutRef = composer.I()
                    if (aboutChanged || aboutRef === empty) {
                        aboutRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                MenuViewModel::class.java,
                                "openAbout",
                                "openAbout()V",
                                0,
                                15,
                            )
                        composer.g0(aboutRef)
                    }
                    composer.p(false)
                    // The last two Ints are 0 and changed and 14, the padding bits unshifted.
                    MenuWidgets.MenuScreen(
                        null,
                        recentSongs,
                        onItemSelected,
                        onSubscription,
                        onLogin,
                        onSettings,
                        onAccount,
                        onFaq,
                        onContact,
                        aboutRef as Function0<Unit>,
                        contentPadding,
                        composer,
                        0,
                        changed and 14,
                    )
                }
                Unit
            }
            // Case 5 is the help screen. It has account, FAQ, contact and about callbacks, plus
            // setFirstVisibleItem and listPosition for the scroll position. Change checks here use
            // composer.f on target rather than composer.h.
            5 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    composer.V(-1062284099)
                    val target = this.target as HelpViewModel
                    val accountChanged = composer.f(target)
                    var accountRef = composer.I()
                    val empty = W.k_2.a
                    if (accountChanged || accountRef === empty) {
                        accountRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                HelpViewModel::class.java,
                                "openAccountAndSettings",
                                "openAccountAndSettings()V",
                                0,
                                16,
                            )
                        composer.g0(accountRef)
                    }
                    composer.p(false)
                    val onAccount = accountRef as Function0<Unit>
                    composer.V(-1062282290)
                    val faqChanged = composer.f(target)
                    var faqRef = composer.I()
                    if (faqChanged || faqRef === empty) {
                        faqRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                HelpViewModel::class.java,
                                "openFaq",
                                "openFaq()V",
                                0,
                                17,
                            )
                        composer.g0(faqRef)
                    }
                    composer.p(false)
                    val onFaq = faqRef as Function0<Unit>
                    composer.V(-1062280748)
                    val contactChanged = composer.f(target)
                    var contactRef = composer.I()
                    if (contactChanged || contactRef === empty) {
                        contactRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                HelpViewModel::class.java,
                                "openContactUs",
                                "openContactUs()V",
                                0,
                                18,
                            )
                        composer.g0(contactRef)
                    }
                    composer.p(false)
                    val onContact = contactRef as Function0<Unit>
                    composer.V(-1062279152)
                    val aboutChanged = composer.f(target)
                    var aboutRef = composer.I()
                    if (aboutChanged || aboutRef === empty) {
                        aboutRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                HelpViewModel::class.java,
                                "openAbout",
                                "openAbout()V",
                                0,
                                19,
                            )
                        composer.g0(aboutRef)
                    }
                    composer.p(false)
                    val onAbout = aboutRef as Function0<Unit>
                    composer.V(-1062277350)
                    val firstVisibleChanged = composer.f(target)
                    var firstVisibleRef = composer.I()
                    if (firstVisibleChanged || firstVisibleRef === empty) {
                        firstVisibleRef =
                            TwoArgFunctionReference(
                                2,
                                target,
                                HelpViewModel::class.java,
                                "setFirstVisibleItem",
                                "setFirstVisibleItem(II)V",
                                0,
                                1,
                            )
                        composer.g0(firstVisibleRef)
                    }
                    composer.p(false)
                    // listPosition is read through a fresh cast of this.target, the same object as
                    // the local target; (changed shl 21) and 29360128 keeps the padding bits, and
                    // changed = 20 gives 8388608.
                    ListLayouts.HelpScreen(
                        null,
                        onAccount,
                        onFaq,
                        onContact,
                        onAbout,
                        firstVisibleRef as Function2<Any?, Any?, Unit>,
                        (this.target as HelpViewModel).listPosition.value,
                        contentPadding,
                        composer,
                        (changed shl 21) and 29360128,
                    )
                }
                Unit
            }
            // Case 6 is a prompt to create an account, with navigateToCreateAccount and
            // onBackPressed callbacks bound to the AccountPromptViewModel.
            6 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    composer.V(-442331918)
                    val target = this.target as AccountPromptViewModel
                    val createAccountChanged = composer.h(target)
                    var createAccountRef = composer.I()
                    val empty = W.k_2.a
                    if (createAccountChanged || createAccountRef === empty) {
                        createAccountRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                AccountPromptViewModel::class.java,
                                "navigateToCreateAccount",
                                "navigateToCreateAccount()V",
                                0,
                                20,
                            )
                        composer.g0(createAccountRef)
                    }
                    composer.p(false)
                    val onCreateAccount = createAccountRef as Function0<Unit>
                    composer.V(-442329912)
                    val backChanged = composer.h(target)
                    var backRef = composer.I()
                    if (backChanged || backRef === empty) {
                        backRef =
                            NoArgFunctionReference(
                                0,
                                target,
                                AccountPromptViewModel::class.java,
                                "onBackPressed",
                                "onBackPressed()V",
                                0,
                                21,
                            )
                        composer.g0(backRef)
                    }
                    composer.p(false)
                    // (changed shl 9) and 7168 moves the padding bits up 9 places; changed = 20
                    // gives 2048.
                    ScreenViews.CreateAccountPromptScreen(
                        null,
                        onCreateAccount,
                        backRef as Function0<Unit>,
                        contentPadding,
                        composer,
                        (changed shl 9) and 7168,
                    )
                }
                Unit
            }
            // Case 7 shows one info row keyed by a String id. The first-argument check runs
            // composer.f on id, so the bit worth 4 or 2 in changed reflects that call.
            7 -> {
                val id = p1 as String
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(id)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    composer.V(1316882655)
                    val target = this.target as InfoViewModel
                    val actionChanged = composer.h(target)
                    var action = composer.I()
                    if (actionChanged || action === W.k_2.a) {
                        // InfoAction is built from target and 0 only; id takes no part in the
                        // action or its change check, so the same action serves any id.
                        action = InfoAction(target, 0)
                        composer.g0(action)
                    }
                    val onClick = action as Function0<Unit>
                    composer.p(false)
                    // changed and 14 forwards the bits worth 2, 4 and 8 unshifted, including the
                    // bit set from composer.f(id).
                    ScreenViews.InfoItem(id, onClick, composer, changed and 14)
                }
                Unit
            }
            // Case 8 is an options dialog for the item with the given id. The first action is
            // always built. The second exists only while isLoggedIn() is false and is null
            // otherwise. Both are ItemOptionsAction objects tied to target and id, numbered 0 and
            // 1, and they are passed with a title string to ItemDialogs.ItemOptions.
            8 -> {
                val id = p1 as String
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(id)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    // The title is resolved through X5.e_2.j0 on every pass with a fixed resource
                    // number.
                    val title = X5.e_2.j0(2131820939, composer)
                    composer.V(-313356660)
                    val target = this.target as ItemOptionsViewModel
                    val targetChanged = composer.h(target)
                    // Unlike target, id is not passed to composer.h; whether it changed is taken
                    // from the bits of changed instead.
                    val idChanged = changed and 14
                    // idChanged == 4 when, among the bits worth 2, 4 and 8, only 4 is set.
                    // Example: changed = 0 with composer.f(id) true becomes 4, so idChanged is 4
                    // and the action is rebuilt for the new id. With f false, changed becomes 2
                    // and composer.h(target) alone decides.
                    val firstChanged = targetChanged or (idChanged == 4)
                    var firstAction = composer.I()
                    val empty = W.k_2.a
                    if (firstChanged || firstAction === empty) {
                        firstAction = ItemOptionsAction(target, id, 0)
                        composer.g0(firstAction)
                    }
                    val onFirst = firstAction as Function0<Unit>
                    composer.p(false)
                    composer.V(-313351231)
                    // The second option is only offered while the user is signed out.
                    val onSecond: Function0<Unit>?
                    if (!target.isLoggedIn()) {
                        composer.V(-313349775)
                        // The same id test is used, so the second action is also rebuilt when id
                        // changes, not only when target does.
                        val secondChanged = composer.h(target) or (idChanged == 4)
                        var secondAction = composer.I()
                        if (secondChanged || secondAction === empty) {
                            secondAction = ItemOptionsAction(target, id, 1)
                            composer.g0(secondAction)
                        }
                        onSecond = secondAction as Function0<Unit>
                        composer.p(false)
                    } else {
                        onSecond = null
                    }
                    composer.p(false)
                    // idChanged is forwarded as the last argument; it carries the same three bits
                    // as changed and 14.
                    ItemDialogs.ItemOptions(id, title, onFirst, onSecond, composer, idChanged)
                }
                Unit
            }
            // Case 9 is the login screen. username and password are read straight from .value. Two
            // LoginAction objects, numbered 0 and 1, depend on target, context and focusManager.
            // Six references cover the username and password updates, the four Facebook callbacks
            // and navigateToCreateAccount. All of these are passed positionally to the screen call
            // at the end.
            9 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    val context = composer.j(LocalContext)
                    val focusManager = composer.j(J0.u0_2.i)
                    val target = this.target as LoginViewModel
                    val username = target.username.value
                    val password = target.password.value
                    composer.V(-138901861)
                    // Non-short-circuit or, so all three composer.h calls run on every pass.
                    val loginChanged = composer.h(target) or composer.h(context) or composer.h(focusManager)
                    var loginAction = composer.I()
                    val empty = W.k_2.a
                    if (loginChanged || loginAction === empty) {
                        loginAction = LoginAction(target, context, focusManager, 0)
                        composer.g0(loginAction)
                    }
                    val onLogin = loginAction as Function0<Unit>
                    composer.p(false)
                    composer.V(-138890519)
                    val usernameChanged = composer.h(target)
                    var usernameRef = composer.I()
                    if (usernameChanged || usernameRef === empty) {
                        // updateUsername and updatePassword each take one String per their
                        // signatures, which is why both field callbacks are cast to Function1.
                        usernameRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                LoginViewModel::class.java,
                                "updateUsername",
                                "updateUsername(Ljava/lang/String;)V",
                                0,
                                11,
                            )
                        composer.g0(usernameRef)
                    }
                    composer.p(false)
                    val onUsernameChange = usernameRef as Function1<Any?, Unit>
                    composer.V(-138888663)
                    val passwordChanged = composer.h(target)
                    var passwordRef = composer.I()
                    if (passwordChanged || passwordRef === empty) {
                        passwordRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                LoginViewModel::class.java,
                                "updatePassword",
                                "updatePassword(Ljava/lang/String;)V",
                                0,
                                12,
                            )
                        composer.g0(passwordRef)
                    }
                    composer.p(false)
                    val onPasswordChange = passwordRef as Function1<Any?, Unit>
                    composer.V(-138886840)
                    val facebookLoginChanged = composer.h(target)
                    var facebookLoginRef = composer.I()
                    if (facebookLoginChanged || facebookLoginRef === empty) {
                        facebookLoginRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                LoginViewModel::class.java,
                                "facebookLogin",
                                "facebookLogin(Lcom/facebook/login/LoginResult;)V",
                                0,
                                13,
                            )
                        composer.g0(facebookLoginRef)
                    }
                    composer.p(false)
                    val onFacebookLogin = facebookLoginRef as Function1<Any?, Unit>
                    composer.V(-138884883)
                    val facebookErrorChanged = composer.h(target)
                    var facebookErrorRef = composer.I()
                    if (facebookErrorChanged || facebookErrorRef === empty) {
                        facebookErrorRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                LoginViewModel::class.java,
                                "facebookLoginError",
                                "facebookLoginError(Lcom/facebook/FacebookException;)V",
                                0,
                                14,
                            )
                        composer.g0(facebookErrorRef)
                    }
                    composer.p(false)
                    val onFacebookError = facebookErrorRef as Function1<Any?, Unit>
                    composer.V(-138882738)
                    val facebookCancelChanged = composer.h(target)
                    var facebookCancelRef = composer.I()
                    if (facebookCancelChanged || facebookCancelRef === empty) {
                        facebookCancelRef =
                            ActionReference(
                                0,
                                target,
                                LoginViewModel::class.java,
                                "facebookLoginCancel",
                                "facebookLoginCancel()V",
                                0,
                                9,
                            )
                        composer.g0(facebookCancelRef)
                    }
                    composer.p(false)
                    val onFacebookCancel = facebookCancelRef as Function0<Unit>
                    composer.V(-138880562)
                    val facebookButtonChanged = composer.h(target)
                    var facebookButtonRef = composer.I()
                    if (facebookButtonChanged || facebookButtonRef === empty) {
                        facebookButtonRef =
                            ActionReference(
                                0,
                                target,
                                LoginViewModel::class.java,
                                "facebookButtonClick",
                                "facebookButtonClick()V",
                                0,
                                10,
                            )
                        composer.g0(facebookButtonRef)
                    }
                    composer.p(false)
                    val onFacebookButtonClick = facebookButtonRef as Function0<Unit>
                    composer.V(-138878076)
                    val alternateChanged = composer.h(target) or composer.h(context) or composer.h(focusManager)
                    var alternateAction = composer.I()
                    if (alternateChanged || alternateAction === empty) {
                        // The second LoginAction has the same inputs plus the number 1 and is
                        // rebuilt under the same three-way check as the first.
                        alternateAction = LoginAction(target, context, focusManager, 1)
                        composer.g0(alternateAction)
                    }
                    val onAlternateLogin = alternateAction as Function0<Unit>
                    composer.p(false)
                    composer.V(-138866318)
                    val createAccountChanged = composer.h(target)
                    var createAccountRef = composer.I()
                    if (createAccountChanged || createAccountRef === empty) {
                        createAccountRef =
                            ActionReference(
                                0,
                                target,
                                LoginViewModel::class.java,
                                "navigateToCreateAccount",
                                "navigateToCreateAccount()V",
                                0,
                                11,
                            )
                        composer.g0(createAccountRef)
                    }
                    composer.p(false)
                    // The last Int is (changed shl 6) and 896, the padding bits moved up 6 places;
                    // changed = 20 gives 256.
                    io.sentry.config.a_2.g(
                        null,
                        username,
                        password,
                        onLogin,
                        onUsernameChange,
                        onPasswordChange,
                        onFacebookLogin,
                        onFacebookError,
                        onFacebookCancel,
                        onFacebookButtonClick,
                        onAlternateLogin,
                        createAccountRef as Function0<Unit>,
                        contentPadding,
                        composer,
                        0,
                        (changed shl 6) and 896,
                    )
                }
                Unit
            }
            // Case 10 delegates to the sign-up method; each cast throws ClassCastException for a
            // wrong argument type.
            10 -> this.facebookSignInContent(p1 as PaddingValues, p2 as W.o_2, (p3 as Number).toInt())
            // Case 11 is the store. products comes from target.products through A0.d_2.n.
            // onProductSelected is bound as a two-argument callback that, per its signature, takes
            // an Activity and a StoreProductDetails.
            11 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    // products is read through its own cast of this.target before the local target
                    // is declared.
                    val products = A0.d_2.n((this.target as StoreViewModel).products, composer).value
                    composer.V(1055343272)
                    val target = this.target as StoreViewModel
                    val productChanged = composer.h(target)
                    var productRef = composer.I()
                    if (productChanged || productRef === W.k_2.a) {
                        productRef =
                            TwoArgFunctionReference(
                                2,
                                target,
                                StoreViewModel::class.java,
                                "onProductSelected",
                                "onProductSelected(Landroid/app/Activity;Lcom/valmeria/store/StoreProductDetails;)V",
                                0,
                                3,
                            )
                        composer.g0(productRef)
                    }
                    composer.p(false)
                    // (changed shl 9) and 7168 moves the padding bits up 9 places; changed = 20
                    // gives 2048.
                    StoreViews.StoreScreen(
                        null,
                        products,
                        productRef as Function2<Any?, Any?, Unit>,
                        contentPadding,
                        composer,
                        (changed shl 9) and 7168,
                    )
                }
                Unit
            }
            // Cases 12 to 21 delegate to the private methods; the video case takes an E.w_2 as its
            // first argument instead of padding.
            12 -> this.videoPlayerContent(p1 as E.w_2, p2 as W.o_2, (p3 as Number).toInt())
            13 -> this.artistListContent(p1 as PaddingValues, p2 as W.o_2, (p3 as Number).toInt())
            14 -> this.searchContent(p1 as PaddingValues, p2 as W.o_2, (p3 as Number).toInt())
            15 -> this.karaokeListContent(p1 as PaddingValues, p2 as W.o_2, (p3 as Number).toInt())
            16 -> this.relatedSongsContent(p1 as PaddingValues, p2 as W.o_2, (p3 as Number).toInt())
            17 -> this.songDetailContent(p1 as PaddingValues, p2 as W.o_2, (p3 as Number).toInt())
            // The swipe case takes a RowScope and case 21 a LazyItemScope; neither of those
            // methods runs composer.f on its first argument.
            18 -> this.swipeDismissContent(p1 as RowScope, p2 as W.o_2, (p3 as Number).toInt())
            19 -> this.paginatedListContent(p1 as PaddingValues, p2 as W.o_2, (p3 as Number).toInt())
            20 -> this.updateContent(p1 as PaddingValues, p2 as W.o_2, (p3 as Number).toInt())
            21 -> this.itemContent(p1 as LazyItemScope, p2 as W.o_2, (p3 as Number).toInt())
            else -> {
                // This is the fallback for every caseIndex other than 0 to 21, including negative
                // values, and shows developer settings. target must be a DevSettingsViewModel, or
                // the cast below throws ClassCastException.
                val contentPadding = p1 as PaddingValues
                val composer = p2 as W.o_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or ((if (composer.f(contentPadding)) 4 else 2))
                }
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    val target = this.target as DevSettingsViewModel
                    // title is read through target.devSettings, and the four display and device
                    // values through the devSettings local; each goes through A0.d_2.n with
                    // composer.
                    val title = A0.d_2.n(target.devSettings.title, composer).value
                    val devSettings = target.devSettings
                    val showDisplayInfo = A0.d_2.n(devSettings.showDisplayInfo, composer).value
                    val displayInfo = A0.d_2.n(devSettings.displayInfo, composer).value
                    val smcSerialNumber = A0.d_2.n(devSettings.smcSerialNumber, composer).value
                    val deviceId = A0.d_2.n(devSettings.deviceId, composer).value
                    val logChatEnabled = A0.d_2.n(target.logChatEnabled, composer).value
                    composer.V(877805132)
                    val logChatChanged = composer.h(target)
                    var logChatRef = composer.I()
                    val empty = W.k_2.a
                    if (logChatChanged || logChatRef === empty) {
                        // toggleLogChat takes no argument, so unlike the three setters below it is
                        // cast to Function0.
                        logChatRef =
                            CommandReference(
                                0,
                                target,
                                DevSettingsViewModel::class.java,
                                "toggleLogChat",
                                "toggleLogChat()V",
                                0,
                                17,
                            )
                        composer.g0(logChatRef)
                    }
                    composer.p(false)
                    val onToggleLogChat = logChatRef as Function0<Unit>
                    composer.V(877807313)
                    val displayInfoChanged = composer.h(target)
                    var displayInfoRef = composer.I()
                    if (displayInfoChanged || displayInfoRef === empty) {
                        // setShowDisplayInfo takes a Boolean; setForcedSmcSerialNumber and
                        // setForcedDeviceId below each take a String, per their signatures.
                        displayInfoRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                DevSettingsViewModel::class.java,
                                "setShowDisplayInfo",
                                "setShowDisplayInfo(Z)V",
                                0,
                                27,
                            )
                        composer.g0(displayInfoRef)
                    }
                    composer.p(false)
                    val onShowDisplayInfo = displayInfoRef as Function1<Any?, Unit>
                    composer.V(877809847)
                    val serialChanged = composer.h(target)
                    var serialRef = composer.I()
                    if (serialChanged || serialRef === empty) {
                        serialRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                DevSettingsViewModel::class.java,
                                "setForcedSmcSerialNumber",
                                "setForcedSmcSerialNumber(Ljava/lang/String;)V",
                                0,
                                28,
                            )
                        composer.g0(serialRef)
                    }
                    composer.p(false)
                    val onForcedSerial = serialRef as Function1<Any?, Unit>
                    composer.V(877812336)
                    val deviceIdChanged = composer.h(target)
                    var deviceIdRef = composer.I()
                    if (deviceIdChanged || deviceIdRef === empty) {
                        deviceIdRef =
                            OneArgFunctionReference(
                                1,
                                target,
                                DevSettingsViewModel::class.java,
                                "setForcedDeviceId",
                                "setForcedDeviceId(Ljava/lang/String;)V",
                                0,
                                29,
                            )
                        composer.g0(deviceIdRef)
                    }
                    composer.p(false)
                    // The final two Ints are 0 and (changed shl 3) and 112, the padding bits moved
                    // up 3 places; changed = 20 gives 32.
                    TextComponents.DevSettingsScreen(
                        null,
                        title,
                        showDisplayInfo,
                        displayInfo,
                        smcSerialNumber,
                        deviceId,
                        logChatEnabled,
                        onToggleLogChat,
                        onShowDisplayInfo,
                        onForcedSerial,
                        deviceIdRef as Function1<Any?, Unit>,
                        contentPadding,
                        composer,
                        0,
                        (changed shl 3) and 112,
                    )
                }
                // Unit is the value invoke returns for this branch, as for every inline case.
                Unit
            }
        }
    }
}
