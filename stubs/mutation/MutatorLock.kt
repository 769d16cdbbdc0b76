// Compose foundation's MutatorMutex (androidx.compose.foundation) under a readable name; the code
// only creates it, so it has no members yet.
package mutation

class MutatorLock
