// Stand-in name: lifecycle's ViewModelProvider.Factory as hilt-navigation-compose's factory is typed.
package z8;

import androidx.lifecycle.ViewModelProvider;

public interface e_2 extends ViewModelProvider.Factory {
}
