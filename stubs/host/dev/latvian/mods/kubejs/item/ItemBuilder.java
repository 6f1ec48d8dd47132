// Stand-in for KubeJS's ItemBuilder: the item properties a startup script sets.
package dev.latvian.mods.kubejs.item;

import dev.latvian.mods.kubejs.registry.BuilderBase;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public abstract class ItemBuilder extends BuilderBase<Item> {
    private int maxDamage;

    public ItemBuilder(ResourceLocation id) {
        super(id);
    }

    public ItemBuilder maxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    /**
     * Only durability is set here, while KubeJS's builder applies many more properties.
     */
    public Item.Properties createItemProperties() {
        Item.Properties properties = new Item.Properties();
        return maxDamage > 0 ? properties.durability(maxDamage) : properties;
    }
}
