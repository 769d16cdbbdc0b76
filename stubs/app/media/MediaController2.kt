// Stand-in name: Media3's MediaController (androidx.media3.session) as BasePlayerController names
// it; the same class as z3.v_2, which PlayerControllerFactory connects.
package app.media

typealias MediaController2 = z3.v_2
