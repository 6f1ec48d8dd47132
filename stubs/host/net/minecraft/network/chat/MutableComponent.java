// Stand-in for Minecraft's MutableComponent: its own text, a style and the siblings appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent append(Component component) {
        siblings.add(component);
        return this;
    }

    /**
     * Keeps only the last formatting given, unlike Minecraft, where each call adds its formatting
     * to the style so that, for example, bold and a colour combine.
     */
    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        if (args != null) {
            for (Object arg : args) {
                out.append(' ').append(arg instanceof Component c ? c.getString() : arg);
            }
        }
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
