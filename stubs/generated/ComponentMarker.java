// Stand-in name: Hilt's GeneratedComponent (see C8.a_2), as the generated components name it.
package generated;

public interface ComponentMarker extends C8.a_2 {
}
