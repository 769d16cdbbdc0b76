// Compose's Composer under a second readable name (the group-level calls of the project's readable
// composables); the same object as runtime.Composer, see ComposerBridge.
package runtime

interface GroupComposer : Composer
