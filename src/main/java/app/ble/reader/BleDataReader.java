/*
 * Reassembles hex-string BLE notifications into complete frames and hands each frame to the
 * listener. add lazily starts one executor thread running MessageDispatcher, which takes messages
 * off the queue in order. A first message whose count field is 15 or less is delivered at once. A
 * larger count starts multi-packet mode, where packets are appended to dataBuffer until it reaches
 * the expected length. A separate TimeoutTicker thread adds one to timeoutCounter every 100 ms,
 * and each received packet resets it. Once the counter passes 50 ticks, about 5 seconds without a
 * packet, the partial frame is thrown away. destroy stops the loop and interrupts the executor.
 */
package app.ble.reader;

import android.text.TextUtils;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.data.interf.DataReaderInterface;
import com.briririo.blemodule.listener.OnReaderListener;
import com.briririo.blemodule.utils.BlueUtils;

import lib.log.AppLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class BleDataReader implements DataReaderInterface {

    /**
     * Its callbacks run on the dispatcher thread, not on the caller of add.
     */
    public final OnReaderListener listener;
    /**
     * A first message of 10 characters or fewer is rejected with error -80102.
     */
    public final int minDataLength;
    /**
     * A count above this switches to multi-packet mode.
     */
    public final int maxSinglePacketCount;

    public ExecutorService executor;

    public BlockingQueue<String> messageQueue;

    public boolean isRunning;

    /**
     * Routes each message to handleLongPacket while a frame is being collected.
     */
    public boolean isReceiving;
    public int totalPackets;
    public int packetCount;
    /**
     * 50 ticks of 100 ms each, about 5 seconds.
     */
    public final int timeoutLimit;

    public int timeoutCounter;
    public boolean timerActive;
    /**
     * Bumped on each timer start so an older ticker sees a mismatch and exits, even if timerActive
     * has been set true again.
     */
    private volatile int timerGeneration;

    public final StringBuffer dataBuffer;

    public BleDataReader(OnReaderListener callBack) {
        this.listener = callBack;

        // configuration constants
        this.minDataLength = 10;
        this.maxSinglePacketCount = 15;
        this.timeoutLimit = 50;

        this.messageQueue = new LinkedBlockingQueue<>();
        this.dataBuffer = new StringBuffer();
    }

    @Override
    public synchronized void add(String message) {
        // add is synchronized, so only one executor is ever created at a time; after destroy sets
        // it to null, the next add starts a fresh one.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            // Set before the dispatcher starts, so its loop can't see false and end at once.
            isRunning = true;
            executor.execute(new MessageDispatcher());
        }
        messageQueue.add(message);
    }

    @Override
    public synchronized void clear() {
        // Drops only pending messages; a partial frame in dataBuffer is kept.
        messageQueue.clear();
    }

    @Override
    public synchronized void destroy() {
        isRunning = false;
        clear();
        try {
            if (executor != null) {
                // Interrupts the dispatcher blocked in take, which then leaves through its
                // InterruptedException handler.
                executor.shutdownNow();
            }
        } catch (Exception e) {
            AppLogger.error(e.toString());
        } finally {
            executor = null;
        }
    }

    private final void handleFirstPacket(String message) {
        if (message.length() <= minDataLength) {
            listener.onDataError(-80102, "Data incorrect");
            return;
        }
        String rawCount = BlueUtils.getSubString(message, 2, 4);
        int packetCount = BlueUtils.convertHexToInteger(rawCount);
        // Example: a count field of "1E" gives 30, which is above 15, so the frame is collected;
        // "0F" gives 15, so the message is delivered as complete.
        if (packetCount > maxSinglePacketCount) {
            startReception(packetCount);
            // The first packet itself becomes the start of the buffered frame.
            handleLongPacket(message);
        } else {
            if (BleHelper.INSTANCE.isBleLogEnable()) {
                AppLogger.info("Single package receive complete: " + message);
            }
            listener.onDataComplete(message);
        }
    }

    private final void handleLongPacket(String message) {
        // A late packet after a timeout is dropped along with the partial frame, not used to start
        // a new one.
        if (timeoutCounter > timeoutLimit) {
            AppLogger.error("Multiple packages receive timeout");
            resetReception();
            return;
        }
        resetTimeoutCounter();
        dataBuffer.append(message);
        packetCount += 1;
        // expected length of the whole frame in hex characters
        int expectedLength = (totalPackets + 2 + 2 + 1) * 2;
        if (dataBuffer.length() >= expectedLength) {
            String fullMessage = dataBuffer.toString();
            if (BleHelper.INSTANCE.isBleLogEnable()) {
                AppLogger.info("Multiple packages receive complete: " + fullMessage);
            }
            isReceiving = false;
            // The frame string is copied first, so clearing the buffer is safe. Clearing
            // timerActive also stops the ticker.
            resetReception();
            listener.onDataComplete(fullMessage);
        }
    }

    private final void resetTimeoutCounter() {
        timeoutCounter = 0;
    }

    private final void startTimer() {
        if (!timerActive) {
            timerActive = true;
            timerGeneration++;
            new Thread(new TimeoutTicker()).start();
        }
    }

    private final void resetReception() {
        isReceiving = false;
        dataBuffer.setLength(0);
        packetCount = 0;
        // The ticker notices this only after its current 100 ms sleep.
        timerActive = false;
    }

    private final void startReception(int totalPackets) {
        // Forcing this false makes startTimer always launch a new ticker with a new generation, so
        // the old one stops.
        timerActive = false;
        resetTimeoutCounter();
        startTimer();
        isReceiving = true;
        dataBuffer.setLength(0);
        packetCount = 0;
        this.totalPackets = totalPackets;
    }

    // consumes queued messages on the executor thread
    public final class MessageDispatcher implements Runnable {

        public MessageDispatcher() {
        }

        @Override
        public void run() {
            while (isRunning) {
                try {
                    String message = messageQueue.take();
                    // TextUtils.isEmpty also treats null as empty, so null and empty messages are
                    // skipped.
                    if (!TextUtils.isEmpty(message)) {
                        // The timeout is also checked here, so a stale frame is dropped before the
                        // next message is routed.
                        if (isReceiving && timeoutCounter > timeoutLimit) {
                            AppLogger.error("Multiple packages receive timeout. reset here");
                            resetReception();
                            isReceiving = false;
                        }
                        if (isReceiving) {
                            handleLongPacket(message);
                        } else {
                            handleFirstPacket(message);
                        }
                    }
                } catch (InterruptedException e) {
                    AppLogger.error(e.getMessage());
                    return;
                }
            }
        }
    }

    // counts 100 ms ticks while the timer is active
    public final class TimeoutTicker implements Runnable {

        /**
         * Captured when the ticker is constructed, right after startTimer increments the
         * generation.
         */
        private final int generation = timerGeneration;

        public TimeoutTicker() {
        }

        @Override
        public void run() {
            while (timerActive && generation == timerGeneration) {
                try {
                    Thread.sleep(100L);
                    // Never reset here; the count keeps growing past the limit until a packet
                    // arrives or reception resets.
                    timeoutCounter = timeoutCounter + 1;
                } catch (Exception e) {
                    // An interrupted sleep is only logged; the loop ends only through the two
                    // flags.
                    AppLogger.error(e.getMessage());
                }
            }
        }
    }

}
