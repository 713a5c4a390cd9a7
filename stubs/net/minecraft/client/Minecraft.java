// Minecraft stand-in.
package net.minecraft.client;

public record Minecraft(User m_91094_) {
    public static Minecraft instance;

    /**
     * Gives null until a caller assigns instance, unlike Minecraft, whose constructor sets it.
     */
    public static Minecraft m_91087_() {
        return instance;
    }
}
