/*
 * Composable content that renders the song list through AppLog.renderSongList with the base
 * modifier j0.o_2.a and the stored songs, retry callback, loading flag, E.T_2 value, action
 * handler and items provider. The second invoke argument is a changed mask that can make the call
 * skip drawing.
 */
package app.ui.compose2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.karaoke.songs.ItemsProvider;
import songs.AppLog;

public final class SongListScreenContent
implements Function2 {
    public final ArrayList $songs;
    public final Function0 $onRetry;
    public final boolean $loading;
    public final E.T_2 $modifier;
    public final Function2 $onAction;
    public final ItemsProvider $shareSong;

    public SongListScreenContent(ArrayList arrayList, Function0 function0, boolean bl2, E.T_2 paddingValues, Function2 function2, ItemsProvider itemsProvider) {
        this.$songs = arrayList;
        this.$onRetry = function0;
        this.$loading = bl2;
        this.$modifier = paddingValues;
        this.$onAction = function2;
        this.$shareSong = itemsProvider;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        W.o_2 $composer = (W.o_2) object;
        // Skips only when the mask's low two bits equal 2 and composer.x returns true, calling
        // composer.Q instead; a mask of 6 has low bits 2, a mask of 3 does not.
        if ((((Number) object2).intValue() & 3) == 2 && $composer.x()) {
            $composer.Q();
        } else {
            j0.o_2 modifier = j0.o_2.a;
            // The two trailing zeros are fixed and are not taken from the incoming mask.
            AppLog.renderSongList(modifier, this.$songs, this.$onRetry, this.$loading, this.$modifier, this.$onAction, this.$shareSong, $composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
