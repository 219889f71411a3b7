/*
 * Builds an 18-slot menu of extra NPC settings: Sentinel stats in slot 0 when the Sentinel plugin
 * passes Main.testCompatibility, the current mount in slot 1, the first hologram line in slot 2,
 * and a back button in slot 17. Clicking slot 0 opens SentinelGUI, slot 1 stores the NPC in
 * Main.mount under the player's UUID and closes the menu, and slot 17 returns to CitizenGUI. The
 * page, trait and previous inventory are kept only to pass on to those menus. Main.sentinel is set
 * to true whenever the Sentinel check passes.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.sentinel.SentinelGUI;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Optional;
import java.util.stream.Collectors;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.api.trait.trait.MobType;
import net.citizensnpcs.trait.HologramTrait;
import net.citizensnpcs.trait.MountTrait;
import net.citizensnpcs.util.NMS;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.mcmonkey.sentinel.SentinelTrait;

public class ExtraGUI implements GUI {

    Inventory inv;

    Inventory previousInv;

    NPC npc;

    int page;

    Trait trait;

    @Override
    public Inventory getInventory() {
        return this.inv;
    }

    public void setItems() {
        inv.clear();
        Main.createItem(inv, 17, XMaterial.BARRIER.parseItem(), "§eBack", "§a>>Click to return at the CitizensListGUI<<");
        // When the compatibility test fails, slot 0 stays empty, and clicking it later does
        // nothing.
        if(Main.testCompatibility("Sentinel")) {
            Main.sentinel = true;
            if(npc.hasTrait(SentinelTrait.class)) {
                SentinelTrait sentinel = npc.getTrait(SentinelTrait.class);
                // Health and armor are read from the live entity, so they show "null" when the NPC
                // is not spawned; every other value comes from the trait's fields. An empty
                // target, avoid or ignore set is joined into an empty string.
                Main.createItem(inv, 0, XMaterial.mobItem(npc.getTrait(MobType.class).getType()).parseItem(), "§6Sentinel Stats:", "§6Health: §F" + (npc.isSpawned() ? sentinel.getLivingEntity().getHealth() : null) + " / " + sentinel.health, "§6Heal Rate: §F" + sentinel.healRate, "§6Armor: §F" + (npc.isSpawned() ? sentinel.getArmor(sentinel.getLivingEntity()) : null),
                        "§6Damage: §F" + sentinel.damage, "§6Projectile Range: §F" + sentinel.projectileRange, "§6Range: §F" + sentinel.range, "§6Reach: §F" + sentinel.reach, "§6Respawn Time: §F" + sentinel.respawnTime, "§6Speed: §F" + sentinel.speed, "§6Squad: §F" + sentinel.squad, "§6Chase Range: §F" + sentinel.chaseRange,
                        "§6Attack Rate: §F" + sentinel.attackRate, "§6Ranged Attack Rate: §F" + sentinel.attackRateRanged, "§6Accuracy: §F" + sentinel.accuracy, "§6Enemy Target Time: §F" + sentinel.enemyTargetTime, "§6Greeting Text: §F" + sentinel.greetingText, "§6Greet Range: §F" + sentinel.greetRange,
                        "§6Greet Rate: §F" + sentinel.greetRate, "§6Guard Distance Minimum: §F" + sentinel.guardDistanceMinimum, "§6Guard NPC: §F" + sentinel.guardedNPC, "§6Guard Selection Range: §F" + sentinel.guardSelectionRange, "§6Target(s): §F" + sentinel.allTargets.targets.stream().map(Object::toString).collect(Collectors.joining(", ")),
                        "§6Avoid Target: §F" + sentinel.allAvoids.targets.stream().map(Object::toString).collect(Collectors.joining(", ")), "§6Ignore Target: §F" + sentinel.allIgnores.targets.stream().map(Object::toString).collect(Collectors.joining(", ")), "§a>>Click to edit Sentinel<<");
            }
            else Main.createItem(inv, 0, XMaterial.mobItem(npc.getTrait(MobType.class).getType()).parseItem(), "§6Sentinel Stats:", "§c>>The citizen hasn't Sentinel trait<<");
        }
        // The NPC's vehicle is looked up in the Citizens registry, and its id is shown only when
        // that vehicle is itself an NPC; otherwise the item reads "null".
        if(npc.hasTrait(MountTrait.class) && CitizensAPI.getNPCRegistry().getNPC(NMS.getVehicle(npc.getEntity())) != null) Main.createItem(inv, 1, XMaterial.SADDLE.parseItem(), "§6Mount: §f" + CitizensAPI.getNPCRegistry().getNPC(NMS.getVehicle(npc.getEntity())).getId(), "§a>>Click to set a Mount<<");
        else Main.createItem(inv, 1, XMaterial.SADDLE.parseItem(), "§6Mount: §fnull", "§a>>Click to set a Mount<<");
        // HologramTrait is loaded by name and instantiated through reflection; if loading or
        // construction throws one of the caught exceptions, it is swallowed and slot 2 stays
        // empty.
        Optional<Class<?>> obj = null;
        try {
            obj = Optional.of(Class.forName("net.citizensnpcs.trait.HologramTrait"));
            if(obj != null && obj.isPresent()) {
                // Each newInstance call builds a throwaway trait used only for its class; when the
                // NPC has that trait, the NPC's own instance replaces it before the lines are
                // read.
                if(obj.get().newInstance() instanceof HologramTrait) {
                    HologramTrait t = (HologramTrait) obj.get().newInstance();
                    if(npc.hasTrait(t.getClass())) {
                        t = npc.getTrait(t.getClass());
                        // Only the first hologram line is shown; an empty line list shows a "null"
                        // placeholder instead.
                        if(!t.getLines().isEmpty()) Main.createItem(inv, 2, XMaterial.NAME_TAG.parseItem(), t.getLines().get(0) + "");
                        else Main.createItem(inv, 2, XMaterial.NAME_TAG.parseItem(), "§6HologramLine 1: §fnull");
                    }
                    else Main.createItem(inv, 2, XMaterial.NAME_TAG.parseItem(), "§6HologramLine :", "§c>>The citizen hasn't Hologram trait<<");
                }
            }
        } catch (InstantiationException | ClassNotFoundException | IllegalAccessException ex) { }
    }

    public ExtraGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
        this.page = page;
        this.npc = npc;
        this.trait = trait;
        this.previousInv = previousInv;
        this.inv = Bukkit.createInventory(this, 18, npc.getId()+"");
        setItems();
        p.openInventory(this.inv);
    }

    @Override
    public void click(Player p, int i, ItemStack item, ClickType click) {
        switch(i) {
            case 0:
                if(Main.testCompatibility("Sentinel")) {
                    Main.sentinel = true;
                    new SentinelGUI(p, npc, page, trait, previousInv);
                }
                break;
            case 1:
                // The NPC is recorded under the player's UUID before the menu closes, so this
                // player's next mount selection can be matched to this NPC.
                Main.mount.put(p.getUniqueId(), npc);
                p.sendMessage("Select a mount");
                p.closeInventory();
                break;
            // Slot 2 only displays the hologram line, so clicking it does nothing.
            case 2:
                break;
            case 17:
                new CitizenGUI(p, npc, page, trait, previousInv);
                break;
        }
    }
}
