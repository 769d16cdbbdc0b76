// Stand-in name: androidx's InitializerViewModelFactory reads an initializer's class and
// function, which ViewModelInitializer keeps internal to its module; these read them there.
package app.compose.hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

final class InitializerAccess {
    private InitializerAccess() {
    }

    static <T extends ViewModel> KClass<T> clazz(ViewModelInitializer<T> initializer) {
        return initializer.getClazz$lifecycle_viewmodel_release();
    }

    static <T extends ViewModel> Function1<CreationExtras, T> initializer(ViewModelInitializer<T> initializer) {
        return initializer.getInitializer$lifecycle_viewmodel_release();
    }
}
