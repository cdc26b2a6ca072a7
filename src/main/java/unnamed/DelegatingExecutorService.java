/*
 * Decorates an ExecutorService by sending every task through a subclass hook before it reaches the
 * delegate. execute, submit, invokeAll and invokeAny pass their tasks through wrapCallable or
 * wrapRunnable, while shutdown and termination calls go straight to the delegate. Subclasses must
 * supply only wrapCallable, because runnables are adapted into callables by default. The
 * forwarding methods are final, so a subclass cannot send a task to the delegate without wrapping
 * it.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ElementTypesAreNonnullByDefault;
import com.google.common.util.concurrent.ParametricNullness;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An abstract {@link ExecutorService} implementation that wraps another executor.
 */
@ElementTypesAreNonnullByDefault
@GwtIncompatible
@CanIgnoreReturnValue
public abstract class DelegatingExecutorService implements ExecutorService {
  /**
   * Fixed at construction and shared by every forwarding method; the delegate's lifecycle is also
   * the lifecycle of this wrapper.
   */
  private final ExecutorService delegate;

  public DelegatingExecutorService(ExecutorService delegate) {
    this.delegate = Assertions.checkNotNull(delegate);
  }

  /**
   * Wraps/decorates a callable that was submitted to this executor before it is passed to the
   * delegate executor.
   */
  public abstract <T> Callable<T> wrapCallable(Callable<T> callable);

  /**
   * Wraps/decorates a runnable that was submitted to this executor before it is passed to the
   * delegate executor.
   *
   * <p>The default implementation wraps the runnable as a callable (using {@link
   * Executors#callable}, then delegates to {@link #wrapCallable}. Subclasses that wish to
   * distinguish between callables and runnables should override this method.
   */
  public Runnable wrapRunnable(Runnable command) {
    // The runnable becomes a Callable that returns null, so the single wrapCallable hook decorates
    // both kinds of task; the wrapping happens once, when the task is submitted, not on each run.
    Callable<Object> callable = wrapCallable(Executors.<Object>callable(command, null));
    return new Runnable() {
      @Override
      public void run() {
        try {
          callable.call();
        } catch (Exception e) {
          // Runnable.run cannot declare checked exceptions, so any exception this call does not
          // rethrow is wrapped in a RuntimeException.
          ThrowableUtils.throwIfUnchecked(e);
          throw new RuntimeException(e);
        }
      }
    };
  }

  /**
   * Wraps the tasks in iteration order, so the futures the delegate returns line up with the
   * caller's collection. An empty collection gives an empty list. If wrapCallable returns null,
   * the Guava builder throws NullPointerException.
   */
  private <T> ImmutableList<Callable<T>> wrapAll(
      Collection<? extends Callable<T>> callables) {
    ImmutableList.Builder<Callable<T>> builder = ImmutableList.builder();
    for (Callable<T> callable : callables) {
      builder.add(wrapCallable(callable));
    }
    return builder.build();
  }

  @Override
  public final void execute(Runnable command) {
    delegate.execute(wrapRunnable(command));
  }

  @Override
  public final <T> Future<T> submit(Callable<T> task) {
    return delegate.submit(wrapCallable(Assertions.checkNotNull(task)));
  }

  @Override
  public final Future<?> submit(Runnable task) {
    return delegate.submit(wrapRunnable(task));
  }

  @Override
  public final <T> Future<T> submit(Runnable task, @ParametricNullness T result) {
    // The wrapped callable yields null, but the delegate's future reports the given result, which
    // may itself be null.
    return delegate.submit(wrapRunnable(task), result);
  }

  @Override
  public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
      throws InterruptedException {
    return delegate.invokeAll(wrapAll(tasks));
  }

  @Override
  public final <T> List<Future<T>> invokeAll(
      Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException {
    // wrapAll runs before the delegate starts timing, so the time spent wrapping is not counted
    // against the timeout.
    return delegate.invokeAll(wrapAll(tasks), timeout, unit);
  }

  @Override
  public final <T> T invokeAny(Collection<? extends Callable<T>> tasks)
      throws InterruptedException, ExecutionException {
    return delegate.invokeAny(wrapAll(tasks));
  }

  @Override
  public final <T> T invokeAny(
      Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.invokeAny(wrapAll(tasks), timeout, unit);
  }

  @Override
  public final void shutdown() {
    delegate.shutdown();
  }

  @Override
  public final List<Runnable> shutdownNow() {
    // Any runnables returned here are the wrapped tasks, or the delegate's own wrappers around
    // them, never the objects that callers originally passed in.
    return delegate.shutdownNow();
  }

  @Override
  public final boolean isShutdown() {
    return delegate.isShutdown();
  }

  @Override
  public final boolean isTerminated() {
    return delegate.isTerminated();
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return delegate.awaitTermination(timeout, unit);
  }
}
