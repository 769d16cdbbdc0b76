/*
 * Checks whether an asset is one of the user's favourites and reports the answer as a
 * FavoriteStatus carrying the asset id and type. The body asks the profile API for the favourite
 * entry of the asset id and treats a call that returns as true. invoke builds a fresh instance
 * through create, bound to the given completion, and runs it at once with Unit.
 */
package app.login;

import api.subscription.ProfileApi;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import results.ResultUtils;

import suspending.SuspendLambda;

import com.valmeria.kca.model.AssetTypeV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssetFetchLambda extends SuspendLambda implements Function2 {
    public final String $assetId;
    public final AssetTypeV2 $assetType;
    public final ProfileManager store;

    public AssetFetchLambda(ProfileManager profileManager, String assetId, AssetTypeV2 assetType, Continuation continuation) {
        super(2, continuation);
        this.store = profileManager;
        this.$assetId = assetId;
        this.$assetType = assetType;
    }

    @Override
    public final Object invoke(Object arg, Object completion) {
        return ((AssetFetchLambda) create((Continuation) completion, (CoroutineScope) arg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object arg) {
        return new AssetFetchLambda(this.store, this.$assetId, this.$assetType, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean z;
        // Rethrows at once if the coroutine was resumed with a failure, before any lookup is made.
        ResultUtils.throwOnFailure(result);
        try {
            ((ProfileApi) this.store.getKcaService().getProfileApi().getValue()).getFavoriteSong(this.$assetId);
            z = true;
        } catch (Exception unused) {
            z = false;
        }
        return new FavoriteStatus(z, this.$assetId, this.$assetType);
    }
}
