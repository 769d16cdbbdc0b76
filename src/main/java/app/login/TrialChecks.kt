/*
 * Two TrialManager extensions: one delegates the points check, the other launches the expiry
 * check.
 */
package app.login

import kotlinx.coroutines.launch

/**
 * Points from the account always win over the trial.
 */
fun TrialManager.hasPoints(): Boolean = userManager.hasPoints()

/**
 * Fetches the trial state and renews an expired trial (TrialExpiryCheck) in the manager's scope;
 * it returns before the check has run.
 */
fun TrialManager.checkTrialExpiry() {
    // this@checkTrialExpiry names the manager, since inside launch this is the CoroutineScope.
    scope.launch { TrialExpiryCheck(this@checkTrialExpiry)() }
}
