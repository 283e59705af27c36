// Stand-in for Minecraft's MutableComponent: a translation key and its arguments, or literal text.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) { this.key = key; this.args = args; }

    /** Colour only changes how the text looks. */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }

    @Override
    public String getString() {
        if (args == null) return key;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(Language.getInstance().getOrDefault(key), shown);
    }
}
