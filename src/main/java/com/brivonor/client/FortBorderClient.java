package com.brivonor.client;

import net.minecraft.client.Minecraft;

/**
 * Client-side visibility toggle for the fort's iron trim; hiding it only affects
 * rendering.
 */
public final class FortBorderClient {

    private static boolean show = true;

    private FortBorderClient() {}

    public static boolean showBorder() {
        return show;
    }

    /** Applied on the client main thread; rebuilds chunks when the value changes. */
    public static void setShow(boolean value) {
        // An unchanged value returns early, so repeated packets never trigger a chunk rebuild.
        if (show == value) return;
        show = value;
        Minecraft mc = Minecraft.m_91087_();
        // If this field is null the value is only stored; later builds read it through showBorder.
        if (mc.f_91060_ != null) {
            mc.f_91060_.m_109818_();
        }
    }
}
