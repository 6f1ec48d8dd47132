// Stand-in for Minecraft's GuiGraphics: records each draw call as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " #" + Integer.toHexString(color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        calls.add("text " + x + "," + y + " #" + Integer.toHexString(color) + " " + text);
        // The width is taken as six per character, while the real method measures the text with
        // the font.
        return x + text.length() * 6;
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        calls.add("item " + x + "," + y + " " + stack);
    }
}
