/*
 * Shows the NPCs of the Citizens registry as a paged 54-slot chest inventory, either all of them
 * or only those with the same trait class as a given trait. The constructor collects and sorts the
 * NPCs, builds the inventory and opens it. setItems then fills one page of up to 45 entries:
 * itemMenu builds a lore list per NPC and places a mob-type item at once, or for player NPCs a
 * textured head that is built off the main thread and inserted back on it. The page field is
 * shared state: click changes it and redraws, and pending head tasks check it before writing.
 * Clicking an NPC selects it by command and opens its detail view with the page, trait filter and
 * previous inventory.
 */
package fr.selrirel.citizensgui;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.NaturalOrderComparator;
import fr.selrirel.citizensgui.utils.Reflections;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.api.trait.trait.Equipment;
import net.citizensnpcs.api.trait.trait.Equipment.EquipmentSlot;
import net.citizensnpcs.api.trait.trait.MobType;
import net.citizensnpcs.api.trait.trait.Owner;
import net.citizensnpcs.api.trait.trait.Spawned;
import net.citizensnpcs.trait.Age;
import net.citizensnpcs.trait.CurrentLocation;
import net.citizensnpcs.trait.HorseModifiers;
import net.citizensnpcs.trait.LookClose;
import net.citizensnpcs.trait.Powered;
import net.citizensnpcs.trait.SkinLayers;
import net.citizensnpcs.trait.SkinLayers.Layer;
import net.citizensnpcs.trait.SkinTrait;
import net.citizensnpcs.trait.VillagerProfession;
import net.citizensnpcs.trait.WitherTrait;
import net.citizensnpcs.trait.WoolColor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Passes itself as holder to Bukkit.createInventory, so getInventory returns the inventory it
 * fills, and click handles slots 0 to 53 of that inventory.
 */
public class CitizensListGUI implements GUI {
    /**
     * One shared filler pane; the same static instance goes into the bottom-row slots of every
     * list inventory.
     */
    public static ItemStack blank = new ItemStack(XMaterial.WHITE_STAINED_GLASS_PANE.parseItem());

    static {
        // A single-space display name makes the filler pane show no visible name.
        ItemMeta meta = blank.getItemMeta();
        meta.setDisplayName(" ");
        blank.setItemMeta(meta);
    }

    /**
     * NPCs in display order. Slot s on page p maps to index (p - 1) * 45 + s, so the order must
     * stay fixed while the inventory is open or a click would pick a different NPC.
     */
    private final List<NPC> citizens = new ArrayList<>();
    Inventory inv;
    /**
     * Inventory that slot 49 reopens; when null, slot 49 opens the near-citizens view instead.
     */
    Inventory previousInv;
    /**
     * Page number counting from 1, because setItems starts at index (page - 1) * 45; page 1 covers
     * indexes 0 to 44.
     */
    int page;
    /**
     * Filter trait, of which only the runtime class is used; null lists every NPC. It is also
     * passed on to the detail view.
     */
    Trait trait;

    /**
     * Building an instance does all the work and opens the inventory for p right away; no separate
     * open call is needed.
     */
    public CitizensListGUI(Player p, int page, Trait trait, Inventory previousInv) {
        this.page = page;
        this.trait = trait;
        this.previousInv = previousInv;
        citizens.clear();
        for (NPC npcs : CitizensAPI.getNPCRegistry()) {
            if (trait == null) {
                citizens.add(npcs);
            } else if (npcs.hasTrait(trait.getClass())) {
                citizens.add(npcs);
            }
        }
        // Sorting once here keeps the slot-to-index mapping the same across every page redraw.
        citizens.sort(new NaturalOrderComparator());
        // 54 slots give six rows: the first five (slots 0 to 44) hold NPCs, the last (45 to 53)
        // holds the controls.
        inv = Bukkit.createInventory(this, 54, "CitizensGUI");
        setItems();
        p.openInventory(inv);
    }

    public CitizensListGUI(Player p, int page, Trait trait) {
        this(p, page, trait, null);
    }

    public CitizensListGUI(Player p, int page) {
        this(p, page, null);
    }

    /**
     * Redraws the current page in the same inventory; called by the constructor and by click after
     * a page change.
     */
    public void setItems() {
        inv.clear();
        // Skips the fill when the page starts past the end. For example, 45 NPCs on page 2: 45 >
        // 45 is false, so the NPC area stays empty.
        if (citizens.size() > (page - 1) * 45) {
            int count = 0;
            // With 100 NPCs on page 3 this covers indexes 90 to 99 into slots 0 to 9; on a full
            // page, count stops the loop after 45 entries.
            for (int i = (page - 1) * 45; i < citizens.size(); i++) {
                NPC item = citizens.get(i);
                // A placeholder head fills the slot first, so the slot is not empty while a player
                // head is built asynchronously; for other types itemMenu overwrites it at once.
                Main.createItem(inv, i - (45 * (page - 1)), XMaterial.PLAYER_HEAD.parseItem(), "§cLoading...");
                itemMenu(item, i - (45 * (page - 1)));
                if (++count == 45) break;
            }
        }
        // The whole bottom row gets the filler first, then itemPage and slot 49 overwrite their
        // own slots.
        for (int i = 45; i < 54; i++) {
            inv.setItem(i, blank);
        }
        itemPage();
        // previousInv decides whether slot 49 is a back button or the entry to the near-citizens
        // view; click makes the same choice.
        if (previousInv == null) {
            Main.createItem(inv, 49, XMaterial.COMPASS.parseItem(), "§fNear CitizensGUI", "§a>>Click to view the near citizens Menu<<");
        } else {
            Main.createItem(inv, 49, XMaterial.BARRIER.parseItem(), "§fBack", "§a>>Click to return<<");
        }
    }

    /**
     * Draws the previous-page paper in slot 45 only after page 1, and the next-page paper in slot
     * 53 only when NPCs remain past this page. For example, 46 NPCs on page 1 gives 46 > 45, so
     * next is shown.
     */
    private void itemPage() {
        int st = citizens.size();
        if (page > 1) {
            Main.createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a" + page, "§6Total Citizens: §a" + st);
        }
        if (citizens.size() > page * 45) {
            Main.createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "§6Current Page: §a" + page, "§6Total Citizens: §a" + st);
        }
    }

    /**
     * Places a non-player NPC: an item whose material follows the NPC's mob type, named after the
     * NPC and carrying the lore, written straight into slot i.
     */
    public void itempermat(List<String> lore, NPC npc, int i) {
        XMaterial mat = XMaterial.mobItem(npc.getTrait(MobType.class).getType());
        ItemStack is = mat.parseItem();
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(npc.getName());
        im.setLore(lore);
        // Hiding every item flag keeps the vanilla attribute and enchantment text out of the
        // tooltip, leaving only the lore.
        im.addItemFlags(ItemFlag.values());
        is.setItemMeta(im);

        inv.setItem(i, is);
    }

    /**
     * Returns one labelled lore line for an equipment slot. When the slot is equipped it shows the
     * item's material; otherwise it appends what get returned, which prints as "null". Slot values
     * not listed in the switch reach the null return.
     */
    public static String testequipement(NPC npc, EquipmentSlot slot) {
        if (npc.getTrait(Equipment.class).get(slot) != null) {
            switch (slot) {
                case BOOTS:
                    return new String("§6Boots: §a" + npc.getTrait(Equipment.class).get(slot).getType());
                case CHESTPLATE:
                    return new String("§6Chestplate: §a" + npc.getTrait(Equipment.class).get(slot).getType());
                case HAND:
                    return new String("§6Hand: §a" + npc.getTrait(Equipment.class).get(slot).getType());
                case HELMET:
                    return new String("§6Helmet: §a" + npc.getTrait(Equipment.class).get(slot).getType());
                case LEGGINGS:
                    return new String("§6Leggings: §a" + npc.getTrait(Equipment.class).get(slot).getType());
                case OFF_HAND:
                    return new String("§6OffHand: §a" + npc.getTrait(Equipment.class).get(slot).getType());
            }
        } else {
            switch (slot) {
                case BOOTS:
                    return new String("§6Boots: §a" + npc.getTrait(Equipment.class).get(slot));
                case CHESTPLATE:
                    return new String("§6Chestplate: §a" + npc.getTrait(Equipment.class).get(slot));
                case HAND:
                    return new String("§6Hand: §a" + npc.getTrait(Equipment.class).get(slot));
                case HELMET:
                    return new String("§6Helmet: §a" + npc.getTrait(Equipment.class).get(slot));
                case LEGGINGS:
                    return new String("§6Leggings: §a" + npc.getTrait(Equipment.class).get(slot));
                case OFF_HAND:
                    return new String("§6OffHand: §a" + npc.getTrait(Equipment.class).get(slot));
            }
        }
        return null;
    }

    /**
     * Builds the location line from the block coordinates of the CurrentLocation trait. Any
     * exception is printed with the NPC's name and id, and null is returned, which itemMenu still
     * adds to the lore.
     */
    public static String testlocation(NPC npc) {//Debug plugin
        try {
            String worldnotexist = new String("§6X: §a" + npc.getTrait(CurrentLocation.class).getLocation().getBlockX() + " §6Y: §a" + npc.getTrait(CurrentLocation.class).getLocation().getBlockY() + " §6Z: §a" + npc.getTrait(CurrentLocation.class).getLocation().getBlockZ() + " §6World: §anull");
            // The world name is only read once the world is found among the loaded worlds;
            // otherwise the line shows the world as null.
            if (!Bukkit.getWorlds().contains(npc.getTrait(CurrentLocation.class).getLocation().getWorld())) return worldnotexist;
            String worldexist = new String("§6X: §a" + npc.getTrait(CurrentLocation.class).getLocation().getBlockX() + " §6Y: §a" + npc.getTrait(CurrentLocation.class).getLocation().getBlockY() + " §6Z: §a" + npc.getTrait(CurrentLocation.class).getLocation().getBlockZ() + " §6World: §a" + npc.getTrait(CurrentLocation.class).getLocation().getWorld().getName());
            return worldexist;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("the name of the corrupt: " + npc.getName() + " id of the npc corrupt: " + npc.getId());
            return null;
        }
    }

    /**
     * Builds the lore in a fixed order: location, name, id, type, optional age, spawn, owner,
     * look-close, type-specific lines, data flags, optional equipment. It then places the item in
     * slot i. Data values are printed as stored, so unset keys read "null".
     */
    public void itemMenu(NPC npc, int i) {
        String xyz = this.testlocation(npc);
        String npcname = new String("§6Npc Name: §a" + npc.getName());
        String npcid = new String("§6Npc Id: §a" + npc.getId());
        String type = new String("§6Type: §a" + npc.getTrait(MobType.class).getType());
        String spawned = new String("§6Spawned: §a" + npc.getTrait(Spawned.class));
        String owner = new String("§6Owner: §a" + npc.getTrait(Owner.class).getOwner());
        String lookclose = new String("§6LookClose: §a" + npc.getTrait(LookClose.class));
        String ambientsound = new String("§6Ambient Sound: §a" + npc.data().get("ambient-sound"));
        String invincible = new String("§6Invincible: §a" + npc.data().get("protected"));
        String collidable = new String("§6Collidable: §a" + npc.data().get("collidable"));
        String glowing = new String("§6Glowing: §a" + npc.data().get("glowing"));
        String glowingcolor = new String("§6Glowing Color: §a" + npc.data().get("glowing-color"));
        String silent = new String("§6Silent: §a" + npc.data().get("silent-sounds"));
        String nameplate = new String("§6Nameplate Visible: §a" + npc.data().get("nameplate-visible"));
        String respawndelay = new String("§6Respawn Delay: §a" + npc.data().get("respawn-delay"));
        String swimming = new String("§6Swimming: §a" + npc.data().get("swim"));
        String flyable = new String("§6Flyable: §a" + npc.data().get("flyable"));
        List<String> lore = new ArrayList<>();
        lore.add(xyz);
        lore.add(npcname);
        lore.add(npcid);
        lore.add(type);
        if (npc.getTrait(MobType.class).getType() == Main.entitytypeVerifbaby(npc)) {
            String age = new String("§6Age: §a" + npc.getTrait(Age.class));
            lore.add(age);
        }
        lore.add(spawned);
        lore.add(owner);
        lore.add(lookclose);
        // Ocelot and rabbit details come from the live entity, cast to Ocelot or Rabbit, so they
        // only appear while the NPC is spawned. The other cases read traits and work while
        // despawned.
        switch (npc.getTrait(MobType.class).getType()) {
            case CREEPER:
                String powered = new String("§6Powered: §a" + npc.getTrait(Powered.class));
                lore.add(powered);
                break;
            case WITHER:
                String wither = new String("§6Wither Charged: §a" + npc.getTrait(WitherTrait.class).isCharged());
                lore.add(wither);
                break;
            case SHEEP:
                String woolcolor = new String("§6Wool Color: §a" + npc.getTrait(WoolColor.class));
                lore.add(woolcolor);
                break;
            case OCELOT:
                if (npc.isSpawned()) {
                    Entity entity = npc.getEntity();
                    Ocelot ocelot = (Ocelot) entity;
                    String ocelottype = new String("§6Ocelot Type: §a" + ocelot.getCatType());
                    lore.add(ocelottype);
                }
            break;
            case HORSE:
                String horsestyle = new String("§6Horse Styles: §a" + npc.getTrait(HorseModifiers.class).getStyle());
                String horsecolor = new String("§6Horse Color: §a" + npc.getTrait(HorseModifiers.class).getColor());
                lore.add(horsestyle);
                lore.add(horsecolor);
                break;
            case RABBIT:
                if (npc.isSpawned()) {
                    Entity entity = npc.getEntity();
                    Rabbit rabbit = (Rabbit) entity;
                    String rabbittype = new String("§6Rabbit Type: §a" + rabbit.getRabbitType());
                    lore.add(rabbittype);
                }
            break;
            case VILLAGER:
                String villagerprofession=new String("§6Villager Profession: §a"+npc.getTrait(VillagerProfession.class));
                lore.add(villagerprofession);
                break;
            case PLAYER:
                String skin = new String("§6Skin: §a" + npc.data().get("player-skin-name"));
                String skinlayerhat = new String("§6Skin Layer Hat: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.HAT));
                String skinlayerjacket = new String("§6Skin Layer Jacket: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.JACKET));
                String skinlayerleftsleeve = new String("§6Skin Layer Left Sleeve: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.LEFT_SLEEVE));
                String skinlayerrightsleeve = new String("§6Skin Layer Right Sleeve: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.RIGHT_SLEEVE));
                String skinlayerleftpants = new String("§6Skin Layer Left Pants: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.LEFT_PANTS));
                String skinlayerrightpants = new String("§6Skin Layer Right Pants: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.RIGHT_PANTS));
                String skinlayercape = new String("§6Skin Layer Cape: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.CAPE));
                lore.add(skin);
                lore.add(skinlayerhat);
                lore.add(skinlayerjacket);
                lore.add(skinlayerleftsleeve);
                lore.add(skinlayerrightsleeve);
                lore.add(skinlayerleftpants);
                lore.add(skinlayerrightpants);
                lore.add(skinlayercape);
            break;
        }
        lore.add(ambientsound);
        lore.add(invincible);
        lore.add(collidable);
        lore.add(glowing);
        lore.add(glowingcolor);
        lore.add(silent);
        lore.add(nameplate);
        lore.add(respawndelay);
        lore.add(swimming);
        lore.add(flyable);

        if (npc.getTrait(MobType.class).getType() == Main.entitytypeVerifequipment(npc)) {
            String helmet = testequipement(npc, EquipmentSlot.HELMET);
            lore.add(helmet);
            String chestplate = testequipement(npc, EquipmentSlot.CHESTPLATE);
            lore.add(chestplate);
            String leggings = testequipement(npc, EquipmentSlot.LEGGINGS);
            lore.add(leggings);
            String boots = testequipement(npc, EquipmentSlot.BOOTS);
            lore.add(boots);
            String hand = testequipement(npc, EquipmentSlot.HAND);
            lore.add(hand);
            // Any exception from the off-hand lookup is swallowed, which leaves the lore without
            // an off-hand line and keeps the other equipment lines.
            try {
                String offhand = testequipement(npc, EquipmentSlot.OFF_HAND);
                lore.add(offhand);
            } catch (Exception ignored) {
            }
        }
        // Player NPCs get a skin head built asynchronously; every other type is placed immediately
        // by itempermat.
        switch (npc.getTrait(MobType.class).getType()) {
            case PLAYER:
                // Captures the page at scheduling time. If the player moves from page 1 to page 2
                // before the task ends, page (2) differs from shown (1), so the page-1 head does
                // not land on page 2.
                int shown = page;
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // The lore list is not changed after itemMenu returns, so the async task
                        // reads a finished list.
                        ItemStack is = getCustomSkull(npc, lore);
                        ItemMeta im = is.getItemMeta();
                        im.setDisplayName(npc.getName());
                        im.setLore(lore);
                        is.setItemMeta(im);
                        // the head goes in on the main thread, and only while the page that asked for it is shown
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (page == shown) inv.setItem(i, is);
                            }
                        }.runTask(Main.instance);
                    }
                }.runTaskAsynchronously(Main.instance);
                break;
            default:
                itempermat(lore, npc, i);
                break;
        }
    }

    /**
     * Picks a skin source in this order: the "player-skin-textures" data value, then the SkinTrait
     * texture, then the owner name. Only the last path sets the name and lore itself; itemMenu
     * sets both afterwards for every path.
     */
    public static ItemStack getCustomSkull(NPC npc, List<String> lore) {

        if (npc.data().get("player-skin-textures") != null) {
            // A profile with a random UUID and null name carries only the textures property, so
            // the head's look comes from the texture alone.
            GameProfile profile = new GameProfile(UUID.randomUUID(), null);
            PropertyMap propertyMap = profile.getProperties();
            if (propertyMap == null) {
                throw new IllegalStateException("Profile doesn't contain a property map");
            }
            propertyMap.put("textures", new Property("textures", (String) npc.data().get("player-skin-textures")));
            ItemStack head = new ItemStack(XMaterial.PLAYER_HEAD.parseItem());
            ItemMeta headMeta = head.getItemMeta();
            Class<?> headMetaClass = headMeta.getClass();
            // Writes the profile into the field named "profile" on the meta's runtime class,
            // through the Reflections helper, before the meta is stored on the head.
            Reflections.getField(headMetaClass, "profile", GameProfile.class).set(headMeta, profile);
            head.setItemMeta(headMeta);
            return head;

        } else {
            Optional<Object> obj = null;
            try {
                // When the SkinTrait class cannot be loaded, ClassNotFoundException is caught
                // below and control falls through to the owner-name head.
                obj = Optional.of(Class.forName("net.citizensnpcs.trait.SkinTrait"));
                if (obj != null && obj.isPresent()) {
                    SkinTrait st = null;
                    // The new instance is only used to get its class for hasTrait and getTrait.
                    // Instantiation or access failures are swallowed and lead to the owner-name
                    // head.
                    st = (SkinTrait) ((Class<?>) obj.get()).newInstance();
                    if (npc.hasTrait(st.getClass()) && npc.getTrait(st.getClass()).getTexture() != null) {
                        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
                        PropertyMap propertyMap = profile.getProperties();
                        if (propertyMap == null) {
                            throw new IllegalStateException("Profile doesn't contain a property map");
                        }

                        propertyMap.put("textures", new Property("textures", npc.getTrait(st.getClass()).getTexture()));
                        ItemStack head = new ItemStack(XMaterial.PLAYER_HEAD.parseItem());
                        ItemMeta headMeta = head.getItemMeta();
                        Class<?> headMetaClass = headMeta.getClass();
                        Reflections.getField(headMetaClass, "profile", GameProfile.class).set(headMeta, profile);
                        head.setItemMeta(headMeta);

                        return head;
                    }
                }
            } catch (InstantiationException | ClassNotFoundException | IllegalAccessException ignored) {

            }
            // Fallback head: the skull owner is the NPC's full name with color codes stripped, so
            // the head depends on that name rather than on any stored texture.
            ItemStack is = XMaterial.PLAYER_HEAD.parseItem();
            SkullMeta im = (SkullMeta) is.getItemMeta();
            im.setOwner(ChatColor.stripColor(npc.getFullName()));
            im.setDisplayName(npc.getName());
            im.setLore(lore);
            is.setItemMeta(im);
            return is;
        }

    }

    /**
     * Returns the inventory built in the constructor; page changes redraw this same object, so it
     * never changes after construction.
     */
    @Override
    public Inventory getInventory() {
        return inv;
    }

    /**
     * Bottom-row slots are controls. Slots 46 to 48 and 50 to 52 are filler and do nothing, and
     * any other slot maps to an NPC on the current page.
     */
    @Override
    public void click(Player p, int slot, ItemStack item, ClickType click) {
        switch (slot) {
            case 45:
                // Page 1 has no previous page. Redrawing in place changes the items without
                // reopening the inventory.
                if (page != 1) {
                    page--;
                    setItems();
                }
                break;
            case 46:
            case 47:
            case 48:
            case 50:
            case 51:
            case 52:
                break;
            case 53:
                // Same test as itemPage. For example, 90 NPCs on page 2: 90 > 90 is false, so the
                // click does nothing.
                if (citizens.size() > page * 45) {
                    page++;
                    setItems();
                }
                break;
            // Mirrors the slot 49 button drawn by setItems: reopen the stored inventory, or open
            // the near-citizens view when there is none.
            case 49:
                if (previousInv != null) 
                	p.openInventory(previousInv);
                else new NearsCitizensGUI(p);
                break;
            default:
                // For example, page 2, slot 3 gives index 45 + 3 = 48.
                int index = (page - 1) * 45 + slot;
                // empty slots past the last citizen hold no NPC
                if (index < 0 || index >= citizens.size()) break;
                NPC npc = citizens.get(index);
                // Selection runs the Citizens "npc sel" command as the player, and then the detail
                // view opens with the page, trait filter and previous inventory passed on.
                p.performCommand("npc sel " + npc.getId());
                new CitizenGUI(p, npc, page, trait, previousInv);
                break;
        }
    }
}
