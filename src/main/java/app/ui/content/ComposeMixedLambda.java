/*
 * Replays one of seven composables that each take two objects and an int. first and second are
 * cast to the types the chosen kind expects. For kinds 0 to 3 and the default, number is the saved
 * changed flags with the lowest bit set. For kinds 4 and 5, number is an ordinary argument and the
 * changed flags come from the constant 1.
 */
package app.ui.content;

import account.AccountScreens;

import androidx.media3.exoplayer.ExoPlayer;

import app.login.UserAccount;
import app.ui.compose.ComposeHelpers;
import app.ui.compose.ScaffoldHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.PaddingValues;

import model.ScreenModel;

import navhost.NavHostController;

import runtime.ComposeUpdater;
import runtime.Composer;

import text.ComposeStub;

import ui.Modifier;
import ui.ModifierCompanion;

import video.VideoComposables;

import widgets.AppLog;

public final class ComposeMixedLambda implements Function2 {
    public final int kind;
    /**
     * Holds a String, UserAccount, ModifierCompanion, Function0, ExoPlayer or NavHostController,
     * depending on kind.
     */
    public final Object first;
    /**
     * Serves as changed flags or as a plain int argument, depending on kind.
     */
    public final int number;
    public final Object second;

    /**
     * Builds kind 5, which replays TabBar with this controller, number and click callback.
     */
    public ComposeMixedLambda(NavHostController first, int number, Function0 second, int flags) {
        this.kind = 5;
        this.first = first;
        this.number = number;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0: {
                changed.intValue();
                // For example, a saved number of 2 becomes 3 before updateChangedFlags.
                int flags = ComposeUpdater.updateChangedFlags(this.number | 1);
                ComposeStub.ModelRow((String) this.first, (ScreenModel) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int flags = ComposeUpdater.updateChangedFlags(this.number | 1);
                AccountScreens.AccountProfileScreen((UserAccount) this.first, (Function0) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.number | 1);
                ScaffoldHelper.ScaffoldContent((ModifierCompanion) this.first, (PaddingValues) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int flags = ComposeUpdater.updateChangedFlags(this.number | 1);
                ComposeStub.ActionButtons((Function0) this.first, (Function0) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                // number goes to VideoSurface as an ordinary argument, not as flags.
                int flags = ComposeUpdater.updateChangedFlags(1);
                Modifier modifier = (Modifier) this.second;
                int number = this.number;
                VideoComposables.VideoSurface((ExoPlayer) this.first, modifier, number, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.getClass();
                int flags = ComposeUpdater.updateChangedFlags(1);
                int number = this.number;
                Function0 onClick = (Function0) this.second;
                // number is passed to TabBar as an ordinary argument here.
                AppLog.TabBar((NavHostController) this.first, number, onClick, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 5 lands here, so first and second must both be Strings.
                changed.intValue();
                int flags = ComposeUpdater.updateChangedFlags(this.number | 1);
                ComposeHelpers.LabeledText((String) this.first, (String) this.second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 4, which replays VideoSurface with this player, modifier and number.
     */
    public ComposeMixedLambda(ExoPlayer first, Modifier second, int number, int flags) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    /**
     * Kind is taken directly, so first and second must match whatever that kind casts them to.
     */
    public ComposeMixedLambda(Object first, Object second, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
    }
}
