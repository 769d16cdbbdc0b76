/*
 * Runs as a coroutine that forwards every event from the selection set's flow into a collector
 * bound to stateHolder. invokeSuspend is a two-state machine: label 0 starts collection, and label
 * 1 handles a resume.
 */
package app.ui.compose2

import coroutineimpl.SuspendLambda
import coroutines.Continuation
import coroutinestate.CoroutineSingletons
import flows.SharedEventFlow
import flows.StateCollector
import interaction.SelectionSet
import results.Results
import runtime.BooleanState
import scope.CoroutineScope

class ResumeSongCoroutine(
    val selectionSet: SelectionSet,
    val stateHolder: BooleanState,
    completion: Continuation?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation, Any?> {
    var label = 0

    /**
     * Each invocation builds a fresh instance through create, so repeated launches never share
     * label.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation): Any? =
        (create(p2, p1) as ResumeSongCoroutine).invokeSuspend(Unit)

    override fun create(completion: Continuation?, value: Any?): Continuation =
        ResumeSongCoroutine(selectionSet, stateHolder, completion)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Results.throwOnFailure(result)

                val events = selectionSet.events
                val collector = StateCollector(stateHolder, 12)
                // label is set before collect so that a later resume lands in branch 1, which
                // rethrows a failure or finishes with Unit.
                label = 1

                // Collecting the shared flow never completes normally.
                SharedEventFlow.collect(events, collector, this)
                return coroutineSuspended
            }
            1 -> Results.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
