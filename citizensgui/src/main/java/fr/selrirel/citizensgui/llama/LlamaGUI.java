/*
 * Shows a 9-slot menu for a llama NPC with its current color and strength read from its
 * LlamaTrait, and opens the color or strength picker on click. The page, trait and previous
 * inventory given to the constructor pass unchanged to the pickers, which hand them back when they
 * reopen this menu.
 */
package fr.selrirel.citizensgui.llama;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.LlamaTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class LlamaGUI implements GUI {

	Inventory inv;
	Inventory previousInv;
	NPC npc;
	LlamaTrait lt;
	Trait trait;
	int page;
	
	public LlamaGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
			this.npc = npc;
			inv = Bukkit.createInventory(this, 9, npc.getId()+"");
			this.page = page;
			this.trait = trait;
			this.previousInv = previousInv;
			lt = npc.getTrait(LlamaTrait.class);
			setItems();
			p.openInventory(inv);
	}
	
	/**
	 * Labels are read once here, so a changed value appears only when a new LlamaGUI is built;
	 * clicks on slots 2 to 8 do nothing.
	 */
	private void setItems() {
		Main.createItem(inv, 0, XMaterial.LLAMA_SPAWN_EGG.parseItem(), 
				"§6Llama Color: §f"+lt.getColor(), "§a>>Click to Llama Color<<");
		Main.createItem(inv, 1, XMaterial.LLAMA_SPAWN_EGG.parseItem(), 
				"§6Strength: §f"+lt.getStrength(), "§a>>Click to edit Strength<<");
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot){
			case 0:
				new LlamaColorGUI(p, npc, page, trait, previousInv);
				break;
			case 1:
				new LlamaStrengthGUI(p, npc, page, trait, previousInv);
				break;
		}
	}
}
