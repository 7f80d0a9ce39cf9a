package com.tutk.IOTC;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the far end of the P2P device SDK (the SDK and its cameras are not served): one
 * camera on this machine, reached through the IOTCAPIs and AVAPIs stand-ins. It keeps their
 * sessions and channels. A test or the example plays the camera here: it starts the camera with
 * its UID and password, queues the IO-control replies it will give to each request type, the
 * video frames and audio frames it streams, takes the requests and the talk audio the app sent,
 * stops accepting requests, or drops the session.
 */
public final class LocalCamera {

    /** One IO-control message, frame or audio frame, with its frame info. */
    public static final class Packet {
        public final int type;
        public final byte[] data;
        public final byte[] info;

        Packet(int type, byte[] data, byte[] info) {
            this.type = type;
            this.data = data;
            this.info = info;
        }
    }

    static final Object lock = new Object();
    static boolean iotcReady;
    static boolean avReady;
    static String uid;
    static String password;
    static boolean online;
    static volatile boolean closed;
    static boolean accepting = true;
    static int exits;
    static int nextSession;
    static int nextChannel;
    static int frameNumber;
    static final Map<Integer, Boolean> sessions = new HashMap<>();
    static final Map<Integer, Integer> avChannels = new HashMap<>();
    static final Set<Integer> servers = new HashSet<>();
    static final Map<Integer, ArrayDeque<byte[]>> replies = new HashMap<>();
    static final LinkedBlockingQueue<Packet> toApp = new LinkedBlockingQueue<>();
    static final LinkedBlockingQueue<Packet> requests = new LinkedBlockingQueue<>();
    static final LinkedBlockingQueue<Packet> frames = new LinkedBlockingQueue<>();
    static final LinkedBlockingQueue<Packet> audio = new LinkedBlockingQueue<>();
    static final LinkedBlockingQueue<Packet> heard = new LinkedBlockingQueue<>();

    private LocalCamera() {
    }

    /** Puts the camera on line under uid and password, with nothing queued and no session. */
    public static void start(String cameraUid, String cameraPassword) {
        synchronized (lock) {
            sessions.clear();
            avChannels.clear();
            servers.clear();
            uid = cameraUid;
            password = cameraPassword;
            online = true;
            closed = false;
            accepting = true;
            replies.clear();
            toApp.clear();
            requests.clear();
            frames.clear();
            audio.clear();
            heard.clear();
        }
    }

    /** Takes the camera off line; an open session is closed by the remote. */
    public static void stop() {
        synchronized (lock) {
            online = false;
            closed = true;
            lock.notifyAll();
        }
    }

    /** Queues a reply that the camera gives to the next request of this type. */
    public static void queueReply(int type, byte[] data) {
        synchronized (lock) {
            replies.computeIfAbsent(type, t -> new ArrayDeque<>()).add(data);
        }
    }

    /** Sends an IO-control message to the app without a request. */
    public static void push(int type, byte[] data) {
        toApp.add(new Packet(type, data, null));
    }

    /** While false the camera takes no request: avSendIOCtrl waits, until avSendIOCtrlExit. */
    public static void accept(boolean accept) {
        synchronized (lock) {
            accepting = accept;
            lock.notifyAll();
        }
    }

    /** The oldest request the app sent, waiting up to timeoutMs; null when none came. */
    public static Packet takeRequest(long timeoutMs) throws InterruptedException {
        return requests.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public static void sendFrame(byte[] data, byte[] frameInfo) {
        frames.add(new Packet(0, data, frameInfo));
    }

    public static void sendAudio(byte[] data, byte[] frameInfo) {
        audio.add(new Packet(0, data, frameInfo));
    }

    /** The oldest talk audio frame the app sent, waiting up to timeoutMs; null when none came. */
    public static Packet takeAudio(long timeoutMs) throws InterruptedException {
        return heard.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    static boolean connected(int sid) {
        return Boolean.TRUE.equals(sessions.get(sid));
    }

    static int copy(Packet packet, byte[] buf, int bufLen, byte[] info, int infoLen) {
        System.arraycopy(packet.data, 0, buf, 0, Math.min(packet.data.length, bufLen));
        if (info != null && packet.info != null) {
            System.arraycopy(packet.info, 0, info, 0, Math.min(packet.info.length, Math.min(infoLen, info.length)));
        }
        return packet.data.length;
    }

    static int send(int ch, int type, byte[] buf, int len) throws InterruptedException {
        synchronized (lock) {
            int exit = exits;
            while (!accepting && exit == exits && !closed) {
                lock.wait();
            }
            if (closed) {
                return AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE;
            }
            if (exit != exits) {
                return AVAPIs.AV_ER_SENDIOCTRL_EXIT;
            }
            requests.add(new Packet(type, Arrays.copyOf(buf, len), null));
            ArrayDeque<byte[]> queued = replies.remove(type);
            while (queued != null && !queued.isEmpty()) {
                toApp.add(new Packet(type, queued.poll(), null));
            }
            return 0;
        }
    }
}
