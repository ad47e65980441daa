package blocking;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

/**
 * Keeps the last value it is handed; await() waits for count values and returns it.
 */
public final class BlockingObserver implements Consumer<Object> {
    public final CountDownLatch latch;
    private volatile Object value;

    public BlockingObserver(int count) {
        this.latch = new CountDownLatch(count);
    }

    @Override
    public void accept(Object value) {
        this.value = value;
        latch.countDown();
    }

    public Object await() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        return value;
    }
}
