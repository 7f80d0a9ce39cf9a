/*
 * Returns fixed one-element iterators of Android coroutine providers. Each call constructs a fresh
 * instance and rethrows any construction failure as ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ServiceProviders {
  public static Iterator<CoroutineExceptionHandler> loadExceptionHandlers() {
    try {
      // The cast fixes the list's element type to the interface, matching the return type.
      return Arrays.asList((CoroutineExceptionHandler) new AndroidExceptionPreHandler())
          .iterator();
    } catch (Throwable ex) {
      // The original throwable stays attached as the cause.
      throw new ServiceConfigurationError(ex.getMessage(), ex);
    }
  }

  public static Iterator<MainDispatcherFactory> loadDispatcherFactories() {
    try {
      return Arrays.asList((MainDispatcherFactory) new AndroidDispatcherFactory())
          .iterator();
    } catch (Throwable ex) {
      // Same wrapping, so callers see one error type from either method.
      throw new ServiceConfigurationError(ex.getMessage(), ex);
    }
  }
}
