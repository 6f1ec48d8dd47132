// Stand-in for Minecraft's ItemStack: an item, a count and a component patch over the item's defaults.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) (patch.containsKey(type) ? patch.get(type) : item.components.get(type));
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    public <T> T set(DataComponentType<? super T> type, T value) {
        patch.put(type, value);
        return value;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (item.components.containsKey(type)) {
            patch.put(type, null);
        } else {
            patch.remove(type);
        }
        return old;
    }

    public DataComponentPatch getComponentsPatch() {
        return new DataComponentPatch(patch);
    }

    public void applyComponents(DataComponentPatch changes) {
        changes.changes().forEach((type, value) -> {
            if (value == null) {
                remove(type);
            } else {
                patch.put(type, value);
            }
        });
    }

    /**
     * An empty stack copies to a new stack here, where Minecraft returns EMPTY.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public boolean isDamageableItem() {
        return getMaxDamage() > 0;
    }

    public int getMaxDamage() {
        Integer max = get(DataComponents.MAX_DAMAGE);
        return max == null ? 0 : max;
    }

    public int getDamageValue() {
        Integer damage = get(DataComponents.DAMAGE);
        return damage == null ? 0 : damage;
    }

    /**
     * Clamps only at zero; Minecraft also caps the stored damage at the maximum damage.
     */
    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, damage));
    }

    /**
     * Applies the amount as given: no enchantment such as Unbreaking changes it and no
     * creative-mode player is exempt, unlike Minecraft.
     */
    public void hurtAndBreak(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBreak) {
        if (!isDamageableItem()) {
            return;
        }
        setDamageValue(getDamageValue() + amount);
        if (getDamageValue() >= getMaxDamage()) {
            count--;
            onBreak.accept(item);
        }
    }

    @Override
    public String toString() {
        return count + " " + getItem() + (patch.isEmpty() ? "" : " " + patch);
    }
}
