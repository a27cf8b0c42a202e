/*
 * Wraps the result of an action as one of three outcomes: Success holding data, Failure holding a
 * non-null throwable, or the shared Idle instance. The Companion's fromActionEvent turns an
 * ActionEvent into a Success or a Failure, so callers can map events to outcomes without handling
 * the event types themselves. Success and Failure compare by their payload, so two outcomes with
 * equal data or the same throwable are equal.
 */
package app.core;

import app.traffic.ActionEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActionOutcome<T> {

	/*
	 * 
	 * Models the states of an action: success with data, failure with a
	 * throwable, or idle
	 *
	 */

	public static final Companion Companion = new Companion();

	public ActionOutcome() {
	}

	public static final class Success<T> extends ActionOutcome<T> {

		public final T data;

		public Success(T data) {
			this.data = data;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof Success)) {
				return false;
			} else {
				Success success = (Success) other;
				return Intrinsics.areEqual(this.data, success.data);
			}
		}

		@Override
		public int hashCode() {
			T value = this.data;
			// A null payload hashes to 0, which matches equals, since areEqual treats two null
			// payloads as equal.
			return value == null ? 0 : value.hashCode();
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Success(data=");
			builder.append(this.data);
			builder.append(')');
			return builder.toString();
		}
	}

	public static final class Failure extends ActionOutcome {

		public final Throwable throwable;

		public Failure(Throwable throwable) {
			Intrinsics.checkNotNullParameter(throwable, "throwable");
			this.throwable = throwable;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof Failure)) {
				return false;
			} else {
				Failure failure = (Failure) other;
				return Intrinsics.areEqual(this.throwable, failure.throwable);
			}
		}

		@Override
		public int hashCode() {
			return this.throwable.hashCode();
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			// The text reads Error rather than Failure, so logs show Error(throwable=...).
			builder.append("Error(throwable=");
			builder.append(this.throwable);
			builder.append(')');
			return builder.toString();
		}

	}

	public static final class Idle extends ActionOutcome {

		/**
		 * Idle defines no equals, so comparisons rely on identity; use INSTANCE rather than new
		 * Idle() to keep one shared value.
		 */
		public static final Idle INSTANCE;

		public Idle() {
			super();
		}

		static {
			Idle idle = new Idle();
			INSTANCE = idle;
		}
	}

	public static final class Companion {
		public Companion() {
		}

		public final <T> ActionOutcome<T> fromActionEvent(ActionEvent<? extends T> actionEventEntity) {
			Intrinsics.checkNotNullParameter(actionEventEntity, "actionEventEntity");

			ActionOutcome outcome;

			if (actionEventEntity instanceof ActionEvent.ErrorEvent) {
				outcome = new ActionOutcome.Failure(((ActionEvent.ErrorEvent) actionEventEntity).error);
			} else {
				if (!(actionEventEntity instanceof ActionEvent.Success)) {
					// Any ActionEvent subtype other than ErrorEvent and Success reaches this
					// throw, so a new subtype needs its own branch above.
					throw new NoWhenBranchMatchedException();
				}

				outcome = new ActionOutcome.Success(((ActionEvent.Success) actionEventEntity).data);
			}

			return outcome;
		}
	}
}
