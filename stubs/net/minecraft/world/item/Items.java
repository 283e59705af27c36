// Stand-in for Minecraft's Items: the iron ingot and the iron and diamond pickaxes.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42416_ = new Item(new Item.Properties());
    public static final Item IRON_PICKAXE = new PickaxeItem(2, 6.0F, new Item.Properties().durability(250));
    public static final Item DIAMOND_PICKAXE = new PickaxeItem(3, 8.0F, new Item.Properties().durability(1561));

    private Items() {}
}
