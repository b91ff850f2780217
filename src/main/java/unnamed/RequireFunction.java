/*
 * Script function named require that resolves an API name to a native object from the registry's
 * factories. It caches each created object, so later calls with the same name return the same
 * instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends NativeObject {
   public final HashMap implCache = new HashMap<>();
   public final ApiRegistry apiProvider;

   public RequireFunction(ApiRegistry apiProvider) {
      super("require");
      this.apiProvider = apiProvider;
   }

   @Override
   public final ScriptValue call(ScriptScope scope, List args) {
      // Validates the argument count against 1 before the first argument is read.
      ArgumentChecker.checkArgumentCount("require", 1, args);
      ScriptValue nameArg = (ScriptValue) args.get(0);
      String name = scope.evaluator.evaluate(scope, nameArg).asString();
      HashMap implCache = this.implCache;
      if (implCache.containsKey(name)) {
         return (ScriptValue) implCache.get(name);
      }
      ApiRegistry apiProvider = this.apiProvider;
      ScriptValue impl;
      if (apiProvider.factories.containsKey(name)) {
         Callable factory = (Callable) apiProvider.factories.get(name);
         try {
            impl = (ScriptValue) factory.call();
         } catch (Exception e) {
            // The factory's exception is not attached as the cause; only the name appears in the
            // message.
            throw new IllegalStateException("Failed to create API implementation: ".concat(String.valueOf(name)));
         }
      } else {
         impl = ScriptValue.UNDEFINED;
      }
      // Only NativeObject results are cached; UNDEFINED for an unknown name is not, so a later
      // call looks the name up again.
      if (impl instanceof NativeObject) {
         implCache.put(name, (NativeObject) impl);
      }
      return impl;
   }
}
