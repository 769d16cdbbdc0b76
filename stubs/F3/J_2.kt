// Stand-in name: androidx.navigation.Navigator.
package F3

typealias J_2<D> = androidx.navigation.Navigator<D>
