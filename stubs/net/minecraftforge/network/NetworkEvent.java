// Stand-in for Forge's NetworkEvent: the Context a message handler gets.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkEvent {
    public static class Context {
        private final List<Runnable> work = new ArrayList<>();
        /** Runs on the receiving side's main thread after the handler returns. */
        public void enqueueWork(Runnable task) { work.add(task); }

        /** Nothing waits on the answer here. */
        public void setPacketHandled(boolean handled) {}

        public void runQueuedWork() { work.forEach(Runnable::run); }
    }
}
