/*
 * Builds a new TaskRunner on every get call, pulling each dependency from its provider at that
 * moment.
 */
package scheduling;

import java.util.concurrent.Executor;

import r5.o_2;

import s5.f_2;

import y5.d_2;

public final class TaskRunnerFactory implements t5.b_2 {
   public final Z8.a_2 executorProvider;
   public final o_2 guardProvider;
   public final Z8.a_2 metricsProvider;
   public final Z8.a_2 configProvider;
   public final Z8.a_2 schedulerProvider;

   public TaskRunnerFactory(Z8.a_2 executorProvider, Z8.a_2 schedulerProvider, o_2 guardProvider, Z8.a_2 configProvider, Z8.a_2 metricsProvider) {
      this.executorProvider = executorProvider;
      this.schedulerProvider = schedulerProvider;
      this.guardProvider = guardProvider;
      this.configProvider = configProvider;
      this.metricsProvider = metricsProvider;
   }

   @Override
   public final Object get() {
      // The arguments follow TaskRunner's constructor order of executor, scheduler, guard, config
      // and metrics, which differs from the field order here. Each value is cast, so a provider of
      // the wrong type throws ClassCastException.
      return new TaskRunner((Executor)this.executorProvider.get(), (f_2)this.schedulerProvider.get(), (x5.c_2)this.guardProvider.get(), (d_2)this.configProvider.get(), (z5.c_2)this.metricsProvider.get());
   }
}
