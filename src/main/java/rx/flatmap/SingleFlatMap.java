/*
 * Maps each upstream item to a SingleSource and emits that single's success value, cancelling the
 * previous single whenever a new item arrives so only the latest one can emit. A callable source
 * is resolved synchronously instead. The main observer tracks the active inner observer in an
 * atomic reference and routes all emissions and termination through one drain loop serialized by
 * its work counter. The first failure terminates the stream and stops both upstream and any
 * pending single.
 */
package rx.flatmap;

import app.common.ErrorChecks;

import disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.atomic.AtomicThrowable;
import rx.core.Observable;
import rx.core.Observer;
import rx.core.SingleObserver;
import rx.core.SingleSource;
import rx.functions.Function;
import rx.helpers.DisposableHelper;
import rx.helpers.EmptyDisposable;
import rx.observers.SingleToObservableObserver;
import rx.plugins.RxPlugins;

public final class SingleFlatMap<T, R> extends Observable<R> {
	public final Observable<T> source;

	public final Function<? super T, ? extends SingleSource<? extends R>> mapper;

	public SingleFlatMap(Observable<T> source, Function<? super T, ? extends SingleSource<? extends R>> mapper, boolean delayErrors) {
		this.source = source;
		this.mapper = mapper;
	}

	/**
	 * Callable path: a null value completes at once, a value is mapped and its single subscribed
	 * directly, and any non-fatal error from call or mapper is reported after an empty disposable,
	 * since onSubscribe must come before onError.
	 */
	@Override
	public void subscribeActual(Observer<? super R> observer) {
		Observable<T> source = this.source;
		Function mapper = this.mapper;
		EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
		// A callable source is mapped directly instead of being subscribed to
		if (source instanceof Callable) {
			Callable callable = (Callable) source;
			SingleSource singleSource = null;
			try {
				Object object = callable.call();
				if (object != null) {
					Object mapped = mapper.apply(object);
					Objects.requireNonNull(mapped, "The mapper returned a null SingleSource");
					singleSource = (SingleSource) mapped;
				}
			} catch (Throwable throwable) {
				ErrorChecks.throwIfFatal(throwable);
				observer.onSubscribe(emptyDisposable);
				observer.onError(throwable);
				return;
			}
			if (singleSource == null) {
				observer.onSubscribe(emptyDisposable);
				observer.onComplete();
			} else {
				singleSource.subscribe(new SingleToObservableObserver<>(observer));
			}
			return;
		}
		source.subscribe(new FlatMapMainObserver<>(observer, this.mapper, false));
	}

	/**
	 * The inherited integer is the drain work-in-progress counter.
	 */
	public static final class FlatMapMainObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable {
		// Marker stored in current once no further inner source may be started
		public static final FlatMapInnerObserver<Object> DISPOSED = new FlatMapInnerObserver<>(null);

		public Disposable upstream;

		public volatile boolean done;

		public volatile boolean disposed;

		public final Observer<? super R> downstream;

		public final Function<? super T, ? extends SingleSource<? extends R>> mapper;

		public final boolean delayErrors;

		public final AtomicThrowable errors;

		/**
		 * Null when no single is pending, the live inner observer while one is, and DISPOSED once
		 * no new single may start.
		 */
		public final AtomicReference<FlatMapInnerObserver<R>> current;

		public FlatMapMainObserver(Observer<? super R> downstream, Function<? super T, ? extends SingleSource<? extends R>> mapper, boolean delayErrors) {
			this.downstream = downstream;
			this.mapper = mapper;
			this.delayErrors = delayErrors;
			this.errors = new AtomicThrowable();
			this.current = new AtomicReference<>();
		}

		@Override
		public void onSubscribe(Disposable disposable) {
			if (DisposableHelper.validate(this.upstream, disposable)) {
				this.upstream = disposable;
				downstream.onSubscribe(this);
			}
		}

		/**
		 * Swaps in the marker atomically, then disposes whatever inner was live, unless nothing
		 * was or it was already the marker.
		 */
		public void disposeInner() {
			AtomicReference<FlatMapInnerObserver<R>> current = this.current;
			FlatMapInnerObserver disposedInner = DISPOSED;
			FlatMapInnerObserver<R> andSet = current.getAndSet(disposedInner);
			if (andSet != null && andSet != disposedInner) {
				DisposableHelper.dispose(andSet);
			}
		}

		@Override
		public void onComplete() {
			done = true;
			drain();
		}

		/**
		 * Disposing the live inner first means a late success from an earlier single is dropped;
		 * for example, items A then B arriving before A's single succeeds yield only B's result.
		 */
		@Override
		public void onNext(T t) {
			FlatMapInnerObserver<R> inner = current.get();
			if (inner != null) {
				DisposableHelper.dispose(inner);
			}
			SingleSource singleSource;
			try {
				Object mapped = mapper.apply(t);
				Objects.requireNonNull(mapped, "The mapper returned a null SingleSource");
				singleSource = (SingleSource) mapped;
			} catch (Throwable throwable) {
				ErrorChecks.throwIfFatal(throwable);
				upstream.dispose();
				FlatMapInnerObserver disposedInner = DISPOSED;
				current.getAndSet(disposedInner);
				onError(throwable);
				return;
			}
			FlatMapInnerObserver<R> observer = new FlatMapInnerObserver<>(this);
			FlatMapInnerObserver existing;
			// Retries if another thread changed current in between, and stops without subscribing
			// once termination has installed the marker.
			do {
				existing = current.get();
				if (existing == DISPOSED) {
					return;
				}
			} while (!current.compareAndSet(existing, observer));
			singleSource.subscribe(observer);
		}

		@Override
		public void dispose() {
			disposed = true;
			upstream.dispose();
			disposeInner();
		}

		/**
		 * Only the caller that raises the counter from 0 runs the loop; others just increment it,
		 * and missed makes the loop check again until every signal is handled.
		 */
		public void drain() {
			if (getAndIncrement() != 0) {
				return;
			}
			Observer<? super R> downstream = this.downstream;
			AtomicThrowable errors = this.errors;
			AtomicReference<FlatMapInnerObserver<R>> current = this.current;
			int missed = 1;
			while (!disposed) {
				if (errors.get() != null && !delayErrors) {
					downstream.onError(errors.terminate());
					return;
				}
				boolean done = this.done;
				FlatMapInnerObserver<R> inner = current.get();
				boolean empty = inner == null;
				// Termination waits until upstream is done and no inner is pending, then reports
				// any collected error or completes.
				if (done && empty) {
					Throwable throwable = errors.terminate();
					if (throwable != null) {
						downstream.onError(throwable);
					} else {
						downstream.onComplete();
					}
					return;
				}
				if (!empty && inner.item != null) {
					// Clearing current before emitting stops a later pass from delivering the same
					// item twice.
					current.compareAndSet(inner, null);
					downstream.onNext(inner.item);
					continue;
				}
				missed = addAndGet(-missed);
				if (missed == 0) {
					return;
				}
			}
		}

		@Override
		public void onError(Throwable throwable) {
			// addThrowable fails once errors are terminated, so a late error goes to the global
			// handler instead of downstream.
			if (errors.addThrowable(throwable)) {
				if (!delayErrors) {
					disposeInner();
				}
				done = true;
				drain();
			} else {
				RxPlugins.onError(throwable);
			}
		}

		public static final class FlatMapInnerObserver<R> extends AtomicReference<Disposable> implements SingleObserver<R> {
			public volatile R item;

			public final FlatMapMainObserver<?, R> parent;

			public FlatMapInnerObserver(FlatMapMainObserver<?, R> parent) {
				this.parent = parent;
			}

			@Override
			public void onSubscribe(Disposable disposable) {
				// setOnce keeps this observer's subscription so that onNext for a newer item can
				// dispose it.
				DisposableHelper.setOnce(this, disposable);
			}

			@Override
			public void onSuccess(R r) {
				// item is volatile, so the draining thread sees it even when the single succeeds
				// on another thread.
				this.item = r;
				parent.drain();
			}

			@Override
			public void onError(Throwable throwable) {
				FlatMapMainObserver<?, R> parent = this.parent;
				// An inner that is no longer current, because a newer item replaced it, cannot
				// fail the stream; its error goes to the global handler.
				if (parent.current.compareAndSet(this, null) && parent.errors.addThrowable(throwable)) {
					if (!parent.delayErrors) {
						parent.upstream.dispose();
						parent.disposeInner();
					}
					parent.drain();
				} else {
					RxPlugins.onError(throwable);
				}
			}
		}
	}
}
