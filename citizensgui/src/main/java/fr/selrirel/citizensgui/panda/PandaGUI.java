/*
 * Shows a 9-slot menu for a panda NPC with its main gene, hidden gene and sitting flag from
 * PandaTrait. Clicking a gene opens its picker with the page, trait and previous inventory this
 * menu was built with. The pickers reopen this menu with those values after a choice.
 */
package fr.selrirel.citizensgui.panda;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.PandaTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PandaGUI implements GUI {

	Inventory inv;
	Inventory previousInv;
	NPC npc;
	PandaTrait pt;
	Trait trait;
	int page;
	
	public PandaGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
			this.npc = npc;
			inv = Bukkit.createInventory(this, 9, npc.getId()+"");
			this.page = page;
			this.trait = trait;
			this.previousInv = previousInv;
			pt = npc.getTrait(PandaTrait.class);
			setItems();
			p.openInventory(inv);
	}
	
	/**
	 * Values are read once at build time, which is why the sitting toggle below rebuilds the whole
	 * menu.
	 */
	private void setItems() {
		Main.createItem(inv, 0, XMaterial.PANDA_SPAWN_EGG.parseItem(), 
				"§6Main Gene: §f"+pt.getMainGene(), "§a>>Click to edit Main Gene<<");
		Main.createItem(inv, 1, XMaterial.PANDA_SPAWN_EGG.parseItem(), 
				"§6Hidden Gene: §f"+pt.getHiddenGene(), "§a>>Click to edit Hidden Gene<<");
		Main.createItem(inv, 2, XMaterial.PANDA_SPAWN_EGG.parseItem(), 
				"§6Panda Sitting: §f"+pt.isSitting(), "§a>>Click to toggle Panda Sitting<<");
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot){
			case 0:
				new PandaMainGeneGUI(p, npc, page, trait, previousInv);
				break;
			case 1:
				new PandaHiddenGeneGUI(p, npc, page, trait, previousInv);
				break;
			case 2:
				// Flips sitting, then opens a new PandaGUI so slot 2 shows the new state; clicks
				// on slots 3 to 8 do nothing.
				pt.setSitting(!pt.isSitting());
				new PandaGUI(p, npc, page, trait, previousInv);
				break;
		}
	}
}
