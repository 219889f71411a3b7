/*
 * Shows every Bukkit entity type, sorted by name, as a paged 54-slot menu so a player can pick a
 * new type for one NPC. The NPC's id is stored as the inventory title and read back on click. The
 * chosen item's display name is turned back into an EntityType. setItems fills the bottom row and
 * arrows before adding type items with addItem, and it picks the item style from the server
 * version string.
 */
package fr.selrirel.citizensgui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EntityTypeListGUI implements GUI {

	Inventory inv;
	int page;
	/**
	 * Fixed-size list view over the enum values; sorting it in place works, but adding or removing
	 * does not.
	 */
	List<EntityType> types = Arrays.asList(EntityType.values());

	@Override
	public Inventory getInventory() {
		return this.inv;
	}

	public EntityTypeListGUI(Player p, NPC npc) {
		types.sort((types1, types2) -> types1.name().compareTo(types2.name()));
		// The title is only the NPC id in decimal, because click parses it back with
		// Integer.parseInt.
		this.inv = Bukkit.createInventory(this, 54, new StringBuilder().append(npc.getId()).toString());
		this.page = 1;
		setItems();
		p.openInventory(this.inv);
	}

	public void itemPage() {

		if (this.page > 1) {
			ItemStack last = new ItemStack(Material.PAPER);
			ItemMeta lastmeta = last.getItemMeta();
			last.setAmount(1);
			lastmeta.setDisplayName("Last Page");
			ArrayList<String> L = new ArrayList<>();
			L.add(new StringBuilder().append("§6Current Page: §a").append(this.page).toString());
			L.add(new StringBuilder().append("§6Number of Entities can be selected: §a").append(types.size()).toString());
			lastmeta.setLore(L);
			last.setItemMeta(lastmeta);
			this.inv.setItem(45, last);
		}
		ItemStack item = new ItemStack(Material.PAPER);
		ItemMeta meta = item.getItemMeta();
		item.setAmount(1);
		meta.setDisplayName("Next Page");
		ArrayList<String> L = new ArrayList<>();
		L.add(new StringBuilder().append("§6Current Page: §a").append(this.page).toString());
		L.add(new StringBuilder().append("§6Number of Entities can be selected: §a").append(types.size()).toString());		meta.setLore(L);
		item.setItemMeta(meta);
		// Shown only while types remain past this page, which is the same test click uses before
		// paging.
		if (types.size() > this.page * 45) this.inv.setItem(53, item);

	}

	/**
	 *******************************************
	 * Ajoute l'item du mob, utilise jusqu'à la 1.12
	 *
	 * @param Lore2  String d'affichage de description en Lore
	 * @param i      index du type d'entité
	 ******************************************
	 */
	public void itempermat(List<String> Lore2, int i) {
		// The display name is the enum constant name, which click passes to EntityType.valueOf.
		XMaterial mat= (XMaterial.mobItem(types.get(i)));
		ItemStack is = mat.parseItem();
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(types.get(i).name());
		im.setLore(Lore2);
		im.addItemFlags(ItemFlag.values());
		is.setItemMeta(im);
		this.inv.addItem(is);
	}

	public void itemMenu(int i) {
		// Passes null lore, so type items carry only a name.
		itempermat(null, i);
	}

	/**
	 *******************************************
	 * Ajoute un oeuf de spawn, utilise à partir de la 1.13
	 *
	 * @param i index du type d'entité
	 ******************************************
	 */
	public void itemver(int i) {
		// Every type gets the same sheep spawn egg, and only the display name, taken from the type
		// appended as text, differs between items.
		ItemStack is = new ItemStack(XMaterial.SHEEP_SPAWN_EGG.parseItem());
		ItemMeta im = is.getItemMeta().clone();
		im.setDisplayName(new StringBuilder().append(types.get(i)).toString());
		im.addItemFlags(ItemFlag.values());
		is.setItemMeta(im);
		this.inv.addItem(is);

	}

	public void setItems() {
		this.inv.clear();

		// Here the bottom row is filled before the type items, so addItem's first-empty-slot
		// placement still lands them in slots 0 to 44.
		for (int slot = 45; slot < 53; slot++) {
			this.inv.setItem(slot, CitizensListGUI.blank);
		}
		itemPage();

		if (types.size() > (this.page - 1) * 45) {
			int count = 0;

			for (int i = (this.page - 1) * 45; i < types.size(); i++) {

				// The item style is chosen by substring match on the server version: 1.9 to 1.12
				// use mob items and 1.13 to 1.15 use spawn eggs. For a version string matching
				// none of these, the loop adds nothing but still counts.
				if (Bukkit.getVersion().contains("1.9"))
					itemMenu(i);
				if (Bukkit.getVersion().contains("1.10"))
					itemMenu(i);
				if (Bukkit.getVersion().contains("1.11"))
					itemMenu(i);
				if (Bukkit.getVersion().contains("1.12"))
					itemMenu(i);

				if (Bukkit.getVersion().contains("1.13"))
					itemver(i);
				if (Bukkit.getVersion().contains("1.14"))
					itemver(i);
				if (Bukkit.getVersion().contains("1.15"))
					itemver(i);

				count++;

				// Returns after 45 counted types, one full grid.
				if (count == 45)
					return;

			}
		}
	}

	@Override
	public void click(Player p, int slot, ItemStack item) {
		if (slot == 53 && types.size() > this.page * 45) {
			this.page++;
			setItems();
			return;
		}
		if (slot == 45 && this.page != 1) {
			this.page--;
			setItems();
			return;
		}
		// A grid click reads the NPC id back from the open inventory title and the entity type
		// from the clicked item's name.
		if (slot != 45 && slot != 53 && slot != 46 && slot != 47 && slot != 48 && slot != 49 && slot != 50 && slot != 51 && slot != 52) {
			String s2 = p.getOpenInventory().getTitle();
			int i = Integer.parseInt(s2);
			NPC npc = CitizensAPI.getNPCRegistry().getById(i);
			String s = item.getItemMeta().getDisplayName();
			EntityType e = EntityType.valueOf(s);
			// The type is changed, and the NPC menu reopened, only while the NPC is spawned;
			// otherwise the click changes nothing.
			if (npc.isSpawned()) {
				npc.setBukkitEntityType(e);
				new CitizenGUI(p, npc);
			}
		}
	}

}
