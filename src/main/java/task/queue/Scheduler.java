package task.queue;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Offers go into a channel's buffer under that channel's lock, and at most one task per channel
 * sits in pending at a time.
 */
public class Scheduler {

    public final Channel standardChannel = new Channel(false);

    public final Channel largeChannel = new Channel(true);

    public final AtomicMarkableReference<String> cachedName = new AtomicMarkableReference<>(null, false);

    public final ProviderWrapper provider;

    public final v3.g_2 executor;


    public Scheduler(String name, a4.f source, v3.g_2 executor) {
        this.name = name;
        provider = new ProviderWrapper(source);
        this.executor = executor;

    }

    /**
     * Only standardChannel is written here. Returns false, with nothing marked or scheduled, when
     * the buffer's put refuses the entry.
     */
    public boolean offer(String topic, String data) {

        // Handle the general-purpose (standard) channel
        Channel channel = standardChannel;

        synchronized (channel) {
            if (!channel.buffer.getReference().put(topic, data)) {

                return false;
            }

            // Mark the buffer as changed without replacing it.
            AtomicMarkableReference<KeyValueBuffer> markableRef = channel.buffer;
            // The mark is set inside the same lock as the put, so writers on this channel never
            // interleave the two steps.
            markableRef.set(markableRef.getReference(), true);
        }

        // Trigger scheduling (internally may enqueue a background task)
        channel.schedule();
        return true;
    }

    public final String name;

    public class Channel {
        // Holds the buffer and a "dirty" marker (whether the buffer holds changes not yet handed on)
        public final AtomicMarkableReference<KeyValueBuffer> buffer;

        public final boolean large; // true for the channel with the larger second limit

        // Holds a reference to the scheduled task; ensures only one task at a time
        public final AtomicReference<Callable<Void>> pending = new AtomicReference<>(null);

        /**
         * Constructor for Channel.
         *
         * @param large if true, the buffer gets 8192 as its second limit, otherwise 1024
         */
        public Channel(boolean large) {
            this.large = large;

            KeyValueBuffer buffer = new KeyValueBuffer(64, large ? 8192 : 1024);

            this.buffer = new AtomicMarkableReference<>(buffer, false);
        }

        /**
         * Hands a new task to the executor unless one is already pending.
         */
        public final void schedule() {
            // A FlushTask is built on every call, even when another is already pending and this
            // one is dropped.
            FlushTask newTask = new FlushTask(this);

            // Only submit if no other task is pending
            if (pending.compareAndSet(null, newTask)) {
                executor.b(newTask);
            }
        }
    }


}
