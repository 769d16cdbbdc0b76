// Stand-in name: Hilt's MainActivity_GeneratedInjector, the mark of the component that injects
// MainActivity.
package app.main;

public interface Injector {
    void injectMainActivity(com.valmeria.karaoke.mobile.MainActivity activity);
}
