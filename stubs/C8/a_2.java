// Stand-in name: Hilt's GeneratedComponent (dagger.hilt.internal.GeneratedComponent), the mark
// of a component that EntryPoints.get casts to an entry point.
package C8;

public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
