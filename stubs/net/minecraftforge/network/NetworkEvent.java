// Stand-in for Forge's NetworkEvent: the Context a message handler gets.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkEvent {
    public static class Context {
        private final List<Runnable> work = new ArrayList<>();
        private boolean handled;

        /** Runs on the receiving side's main thread after the handler returns. */
        public void enqueueWork(Runnable task) { work.add(task); }

        public void setPacketHandled(boolean handled) { this.handled = handled; }

        public boolean getPacketHandled() { return handled; }

        public void runQueuedWork() { work.forEach(Runnable::run); }
    }
}
