/*
 * Builds a nine-slot menu showing an NPC's villager profession and, when the versioned villager
 * trait can be loaded, its type and level. A click on one of the first three slots opens the
 * matching editor. The page, trait and previous inventory are handed to that editor so it can
 * later reopen this menu in the same context.
 */
package fr.selrirel.citizensgui.villager;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.lang.reflect.Field;
import java.util.Optional;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.VillagerProfession;
import net.citizensnpcs.trait.versioned.VillagerTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class VillagerGUI implements GUI{
	
	Inventory inv;
	Inventory previousInv;
	NPC npc;
	VillagerTrait vt;
	VillagerProfession vp;
	Trait trait;
	int page;

	public VillagerGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		
		this.npc = npc;
		
		// The inventory title is the NPC's numeric id. This object is the holder, so clicks on the
		// inventory can be routed back to it.
		inv = Bukkit.createInventory(this, 9, npc.getId()+"");
		
		this.page = page;
		this.trait = trait;
		this.previousInv = previousInv;
		
		Optional<Object> obj = null;
		
		// only use VillagerTrait when the class is present
		try {
			// If Class.forName throws, vt stays null and setItems leaves slots 1 and 2 empty.
			obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.VillagerTrait"));
			if (obj != null && obj.isPresent()) {
				vt = npc.getTrait(VillagerTrait.class);
			}
		} catch (ClassNotFoundException e) {
		}

		vp = npc.getTrait(VillagerProfession.class);
		
		setItems();
		p.openInventory(inv);
		
	}
	
	private void setItems() {
		// If the field cannot be found or read, only a stack trace is printed and slot 0 stays
		// empty.
		try {
			// read the current profession through reflection
			Field f = vp.getClass().getDeclaredField("profession");
			// getDeclaredField only sees fields declared on the trait's own runtime class, and
			// setAccessible allows a private field to be read.
			f.setAccessible(true);
			Main.createItem(inv, 0, XMaterial.EMERALD.parseItem(), "§6Villager Profession: §f"+f.get(vp), "§a>>Click to edit the Villager Profession<<");
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
			e.printStackTrace();
		}
		if (vt != null) {
			Main.createItem(inv, 1, XMaterial.EMERALD.parseItem(), "§6Villager Type: §f"+vt.getType(), "§a>>Click to edit the Villager Type<<");
			Main.createItem(inv, 2, XMaterial.EXPERIENCE_BOTTLE.parseItem(), "§6Villager Level: §f"+vt.getLevel(), "§a>>Click to edit the Villager Level<<");
		}
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		// Slot 0 opens the profession editor, slot 1 the type editor and slot 2 the level editor;
		// any other slot does nothing.
		switch(slot) {
		case 0:
			new VillagerProfessionGUI(p, npc, page, trait, previousInv);
		break;
		case 1:
			new VillagerTypeGUI(p, npc, page, trait, previousInv);
		break;
		case 2:
			new VillagerLevelGUI(p, npc, page, trait, previousInv);
		break;
		default:
		break;
		}
	}

}
