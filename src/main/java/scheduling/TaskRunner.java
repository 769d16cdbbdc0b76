/*
 * Holds an executor, a scheduler, a guard, a config and a metrics object, all set once in the
 * constructor and never reassigned; it declares no methods beyond what w5.c_2 supplies.
 */
package scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import r5.n_2;

import s5.f_2;

import y5.d_2;

public final class TaskRunner implements w5.c_2 {
   /**
    * The logger takes the name of n_2, not of this class.
    */
   public static final Logger logger = Logger.getLogger(n_2.class.getName());
   public final Executor executor;
   public final x5.c_2 cacheGuard;
   public final d_2 config;
   public final z5.c_2 metrics;
   public final f_2 scheduler;

   public TaskRunner(Executor executor, f_2 scheduler, x5.c_2 cacheGuard, d_2 config, z5.c_2 metrics) {
      this.executor = executor;
      this.scheduler = scheduler;
      this.cacheGuard = cacheGuard;
      this.config = config;
      this.metrics = metrics;
   }
}
