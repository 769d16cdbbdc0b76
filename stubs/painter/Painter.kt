// Compose UI's Painter (androidx.compose.ui.graphics.painter.Painter) under an invented package;
// the painters the code hands around are served Painters.
package painter

abstract class Painter : androidx.compose.ui.graphics.painter.Painter()
