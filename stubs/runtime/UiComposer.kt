// Compose's Composer under a third readable name (the account screens' lambdas); the same object as
// runtime.Composer, see ComposerBridge.
package runtime

interface UiComposer : Composer
