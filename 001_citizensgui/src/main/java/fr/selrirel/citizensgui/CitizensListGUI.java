/*
 * Builds a paged 54-slot chest menu that lists every NPC in the Citizens registry, sorted by name.
 * Each NPC gets one item whose lore describes its location, data flags, traits and equipment. The
 * constructor copies and sorts the registry once, and setItems then redraws the current page. On
 * each redraw, NPC items fill slots 0 to 44 through addItem, blank panes fill the bottom row,
 * itemPage adds the paging arrows and slot 49 gets a compass. click receives the clicked slot and
 * either changes the page and redraws, opens the nearby-NPC menu, or maps the slot back to a list
 * index and opens that NPC's own menu.
 */
package fr.selrirel.citizensgui;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.trait.Equipment;
import net.citizensnpcs.api.trait.trait.MobType;
import net.citizensnpcs.api.trait.trait.Owner;
import net.citizensnpcs.api.trait.trait.Spawned;
import net.citizensnpcs.api.trait.trait.Speech;
import net.citizensnpcs.trait.Age;
import net.citizensnpcs.trait.CurrentLocation;
import net.citizensnpcs.trait.Gravity;
import net.citizensnpcs.trait.LookClose;
import net.citizensnpcs.trait.Powered;
import net.citizensnpcs.trait.ScriptTrait;
import net.citizensnpcs.trait.SkinLayers;
import net.citizensnpcs.trait.VillagerProfession;
import net.citizensnpcs.trait.WitherTrait;
import net.citizensnpcs.trait.WoolColor;
import net.citizensnpcs.trait.text.Text;
import net.citizensnpcs.trait.waypoint.Waypoints;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CitizensListGUI implements GUI {

	/**
	 * Resolved once, when the class loads, through XMaterial.
	 */
	static Material material = XMaterial.WHITE_STAINED_GLASS_PANE.parseMaterial(true);

	public static ItemStack blank = new ItemStack(material);
	static {
		ItemMeta meta = blank.getItemMeta();
		meta.setDisplayName(" ");
		blank.setItemMeta(meta);
	}

	/**
	 * Copy of the registry taken in the constructor, so NPCs created or removed later appear only
	 * in a newly opened menu. click indexes into this list, so its order must stay the one used to
	 * draw the page.
	 */
	private final List<NPC> citizens = new ArrayList<>();
	Inventory inv;
	/**
	 * 1-based page number; page n shows list indices (n-1)*45 through n*45-1.
	 */
	int page;

	public CitizensListGUI(Player p) {

		// Copies the registry into a list so it can be sorted and indexed by page.
		for (NPC npcs: CitizensAPI.getNPCRegistry()) {
			citizens.add(npcs);
		}
		// String.compareTo is case-sensitive, so names starting with an uppercase letter sort
		// before those starting with a lowercase one.
		citizens.sort((NPC citizens1, NPC citizens2) ->  citizens1.getName().compareTo(citizens2.getName()));
		// Passing this as the holder ties the inventory to this menu object.
		this.inv = Bukkit.createInventory(this, 54, "CitizensGUI");
		this.page = 1;
		setItems();
		p.openInventory(inv);
	}

	/**
	 * Redraws the whole page from the current page value; callers change page first and then call
	 * this.
	 */
	public void setItems(){
		// Clearing first matters because NPC items are placed with addItem, which fills the first
		// empty slot; leftovers from the previous page would push new items out of line with the
		// slot-to-index mapping in click.
		this.inv.clear();

		// Skipped when the page starts past the end of the list; for example, 45 NPCs on page 2
		// gives 45 > 45, which is false, and leaves an empty grid.
		if(this.citizens.size() > (this.page-1)*45){
			int count = 0;
			for (int i = (this.page-1)*45; i < citizens.size(); i++) {
				itemMenu(citizens.get(i));
				count++;
				// Stops after 45 items so the grid never spills into the bottom row; with 100
				// NPCs, page 3 draws indices 90 to 99 and ends on the list size instead.
				if (count == 45) {
					break;
				}
			}
		}

		// Fills slots 45 to 52 with blank panes; slot 53 is left for the next-page arrow, and
		// slots 45 and 49 may be overwritten just after.
		for (int slot = 45; slot < 53; slot++) {
			inv.setItem(slot, blank);
		}
		itemPage();
		// Compass in the middle of the bottom row; click opens the nearby-NPC menu when slot 49 is
		// pressed.
		ItemStack item = new ItemStack(Material.COMPASS);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§fNear CitizensGUI");
		ArrayList<String> L = new ArrayList<>();
		L.add("§a>>Click to view the near citizens Menu<<");
		meta.setLore(L);
		item.setItemMeta(meta);
		inv.setItem(49, item);
	}

	/**
	 * Places the paging arrows; both arrows carry lore with the current page and the total NPC
	 * count.
	 */
	public void itemPage() {

		int st = this.citizens.size();
		// No previous arrow on page 1, so slot 45 keeps its blank pane.
		if (this.page > 1) {
			ItemStack last = new ItemStack(Material.PAPER);
			ItemMeta lastmeta = last.getItemMeta();
			last.setAmount(1);
			lastmeta.setDisplayName("Last Page");
			ArrayList<String> L = new ArrayList<>();
			L.add(new StringBuilder().append("§6Current Page: §a").append(this.page).toString());
			L.add(new StringBuilder().append("§6Total Citizens: §a").append(st).toString());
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
		L.add(new StringBuilder().append("§6Total Citizens: §a").append(st).toString());
		meta.setLore(L);
		item.setItemMeta(meta);
		// The next arrow appears only when NPCs remain past this page. With 100 NPCs, page 2
		// checks 100 > 90 and shows it, while page 3 checks 100 > 135 and does not. click repeats
		// this test before paging.
		if (this.citizens.size() > this.page * 45) this.inv.setItem(53, item);

	}

	/**
	 * Adds one NPC item for non-player types, using XMaterial to map the NPC's entity type to an
	 * item.
	 */
	public void itempermat(List<String> lore, NPC npc) {
		XMaterial mat= XMaterial.mobItem((npc.getTrait(MobType.class).getType()));
		ItemStack is = mat.parseItem();
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(npc.getName());
		im.setLore(lore);
		// Hides every item flag so the default attribute and enchantment tooltips do not mix with
		// the NPC lore.
		im.addItemFlags(ItemFlag.values());
		is.setItemMeta(im);
		// addItem puts the item in the first free slot, which is how list order becomes slot
		// order.
		this.inv.addItem(is);
	}


	/**
	 * Builds the lore for one NPC and adds its item; it must be called in list order on a cleared
	 * grid so the item's slot matches its position on the page.
	 */
	public void itemMenu(NPC npc) {

		// Coordinates are block positions from the CurrentLocation trait, followed by the world
		// name.
		String xyz =  new String (new StringBuilder().append("§6X: §a").append(npc.getTrait(CurrentLocation.class).getLocation().getBlockX())
				.append(" §6Y: §a").append(npc.getTrait(CurrentLocation.class).getLocation().getBlockY())
				.append(" §6Z: §a").append(npc.getTrait(CurrentLocation.class).getLocation().getBlockZ())
				.append(" §6World: §a").append(npc.getTrait(CurrentLocation.class).getLocation().getWorld().getName()).toString());
		String mob =  new String (new StringBuilder().append("§6Npc Name: §a").append(npc.getName()).toString());
		String moblevel =  new String (new StringBuilder().append("§6Npc Id: §a").append(npc.getId()).toString());
		String type =  new String (new StringBuilder().append("§6Type: §a").append((npc.getTrait(MobType.class).getType())).toString());
		// Data-store values are appended as objects, so a null value shows as the text null.
		String skin =  new String (new StringBuilder().append("§6Skin: §a").append((Object) npc.data().get("player-skin-name")).toString());
		String ambientsound =  new String (new StringBuilder().append("§6Ambient Sound: §a").append((Object) npc.data().get("ambient-sound")).toString());
		String invincible =  new String (new StringBuilder().append("§6Invincible: §a").append((Object) npc.data().get("protected")).toString());
		String collidable =  new String (new StringBuilder().append("§6Collidable: §a").append((Object) npc.data().get("collidable")).toString());
		String glowing =  new String (new StringBuilder().append("§6Glowing: §a").append((Object) npc.data().get("glowing")).toString());
		String glowingcolor =  new String (new StringBuilder().append("§6Glowing Color: §a").append((Object) npc.data().get("glowing-color")).toString());
		String silent =  new String (new StringBuilder().append("§6Silent: §a").append((Object) npc.data().get("silent-sounds")).toString());
		String nameplate =  new String (new StringBuilder().append("§6Nameplate Visible: §a").append((Object) npc.data().get("nameplate-visible")).toString());
		String respawndelay =  new String (new StringBuilder().append("§6Respawn Delay: §a").append((Object) npc.data().get("respawn-delay")).toString());
		String swimming =  new String (new StringBuilder().append("§6Swimming: §a").append((Object) npc.data().get("swim")).toString());
		String flyable =  new String (new StringBuilder().append("§6Flyable: §a").append((Object) npc.data().get("flyable")).toString());
		// Traits appended whole, such as Spawned, Speech, LookClose and Text, show whatever their
		// toString returns rather than a single field.
		String spawned =  new String (new StringBuilder().append("§6Spawned: §a").append((npc.getTrait(Spawned.class))).toString());
		String owner =  new String (new StringBuilder().append("§6Owner: §a").append((npc.getTrait(Owner.class).getOwner())).toString());
		String speech =  new String (new StringBuilder().append("§6Speech: §a").append((npc.getTrait(Speech.class))).toString());
		String lookclose =  new String (new StringBuilder().append("§6LookClose: §a").append((npc.getTrait(LookClose.class))).toString());
		String gravity =  new String (new StringBuilder().append("§6Gravity: §a").append((npc.getTrait(Gravity.class).hasGravity())).toString());
		String text =  new String (new StringBuilder().append("§6Text:§a").append((npc.getTrait(Text.class))).toString());
		String scripts =  new String (new StringBuilder().append("§6Scripts: §a").append((npc.getTrait(ScriptTrait.class).getScripts())).toString());
		String waypoints =  new String (new StringBuilder().append("§6Waypoint: §a").append((npc.getTrait(Waypoints.class).getCurrentProviderName())).toString());

		List<String> lore = new ArrayList<>();
		lore.add(xyz);
		lore.add(mob);
		lore.add(moblevel);
		lore.add(type);
		lore.add(skin);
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

		// Equipment lines are added for every type except Enderman.
		if (npc.getTrait(MobType.class).getType() != EntityType.ENDERMAN) {
			String helmet =  new String (new StringBuilder().append("§6Helmet: §a").append((npc.getTrait(Equipment.class).get(Equipment.EquipmentSlot.HELMET))).toString());
			String chestplate =  new String (new StringBuilder().append("§6Chestplate: §a").append((npc.getTrait(Equipment.class).get(Equipment.EquipmentSlot.CHESTPLATE))).toString());
			String leggings =  new String (new StringBuilder().append("§6Leggings: §a").append((npc.getTrait(Equipment.class).get(Equipment.EquipmentSlot.LEGGINGS))).toString());
			String boots =  new String (new StringBuilder().append("§6Boots: §a").append((npc.getTrait(Equipment.class).get(Equipment.EquipmentSlot.BOOTS))).toString());
			String hand =  new String (new StringBuilder().append("§6Hand: §a").append((npc.getTrait(Equipment.class).get(Equipment.EquipmentSlot.HAND))).toString());
			String offhand =  new String (new StringBuilder().append("§6OffHand: §a").append((npc.getTrait(Equipment.class).get(Equipment.EquipmentSlot.OFF_HAND))).toString());

			lore.add(helmet);
			lore.add(chestplate);
			lore.add(leggings);
			lore.add(boots);
			lore.add(hand);
			lore.add(offhand);

		}

		// Lore order is fixed: common data, then equipment, then trait lines, then lines specific
		// to one entity type.
		lore.add(spawned);
		lore.add(owner);
		lore.add(speech);
		lore.add(lookclose);
		lore.add(gravity);
		lore.add(text);
		lore.add(scripts);
		lore.add(waypoints);

		// Each type-specific block adds lines only for its own entity type, so at most one of
		// these blocks applies to any NPC.
		if (npc.getTrait(MobType.class).getType() == EntityType.ZOMBIE) {
			String age =  new String (new StringBuilder().append("§6Age: §a").append((npc.getTrait(Age.class))).toString());
			lore.add(age);
		}

		if (npc.getTrait(MobType.class).getType() == EntityType.PLAYER) {
			String skinlayerhat =  new String (new StringBuilder().append("§6Skin Layer Hat: §a").append((npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.HAT))).toString());
			String skinlayerjacket =  new String (new StringBuilder().append("§6Skin Layer Jacket: §a").append((npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.JACKET))).toString());
			String skinlayerleftsleeve =  new String (new StringBuilder().append("§6Skin Layer Left Sleeve: §a").append((npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.LEFT_SLEEVE))).toString());
			String skinlayerrightsleeve =  new String (new StringBuilder().append("§6Skin Layer Right Sleeve: §a").append((npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.RIGHT_SLEEVE))).toString());
			String skinlayerleftpants =  new String (new StringBuilder().append("§6Skin Layer Left Pants: §a").append((npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.LEFT_PANTS))).toString());
			String skinlayerrightpants =  new String (new StringBuilder().append("§6Skin Layer Right Pants: §a").append((npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.RIGHT_PANTS))).toString());
			String skinlayercape =  new String (new StringBuilder().append("§6Skin Layer Cape: §a").append((npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.CAPE))).toString());

			lore.add(skinlayerhat);
			lore.add(skinlayerjacket);
			lore.add(skinlayerleftsleeve);
			lore.add(skinlayerrightsleeve);
			lore.add(skinlayerleftpants);
			lore.add(skinlayerrightpants);
			lore.add(skinlayercape);

		}

		if (npc.getTrait(MobType.class).getType() == EntityType.VILLAGER) {
			String villagertrait =  new String (new StringBuilder().append("§6VillagerProfession: §a").append((npc.getTrait(VillagerProfession.class))).toString());
			lore.add(villagertrait);
		}

		if (npc.getTrait(MobType.class).getType() == EntityType.WITHER) {
			String wither =  new String (new StringBuilder().append("§6Wither Charged: §a").append((npc.getTrait(WitherTrait.class).isCharged())).toString());
			lore.add(wither);
		}

		if (npc.getTrait(MobType.class).getType() == EntityType.SHEEP) {
			String woolcolor =  new String (new StringBuilder().append("§6Wool Color: §a").append((npc.getTrait(WoolColor.class))).toString());
			lore.add(woolcolor);
		}

		if (npc.getTrait(MobType.class).getType() == EntityType.CREEPER) {
			String powered =  new String (new StringBuilder().append("§6Powered: §a").append((npc.getTrait(Powered.class))).toString());
			lore.add(powered);
		}


		// Player NPCs get a player head and all other types get the mob item from itempermat; the
		// two tests put every NPC into exactly one branch.
		if (npc.getTrait(MobType.class).getType() != EntityType.PLAYER) {
			itempermat(lore, npc);
		}

		if (npc.getTrait(MobType.class).getType() == EntityType.PLAYER) {
			// The head carries only a name and lore; unlike itempermat, this branch hides no item
			// flags.
			ItemStack is = XMaterial.PLAYER_HEAD.parseItem();
			ItemMeta im = is.getItemMeta();
			im.setDisplayName(npc.getName());
			im.setLore(lore);
			is.setItemMeta(im);
			inv.addItem(is);
		}
	}

	@Override
	public Inventory getInventory() {
		return this.inv;
	}

	/**
	 * Handles a click on the given slot; the paging checks come first and return after redrawing.
	 */
	@Override
	public void click(Player p, int slot, ItemStack item) {
		// Same condition as the next arrow in itemPage, so the page only advances when that arrow
		// is shown.
		if (slot == 53 && this.citizens.size() > this.page * 45) {
			this.page++;
			setItems();
			return;
		}
		if (slot == 45 && this.page != 1) {
			this.page--;
			setItems();
			return;
		}
		// Slot 49 is excluded from the last test, so no NPC menu opens after this.
		if (slot == 49) {
			new NearsCitizensGUI(p);
		}
		// Slots 45 to 53 are excluded and the rest map to a list index; for example, slot 3 on
		// page 2 gives (2-1)*45+3 = 48.
		if (slot != 45 && slot != 53 && slot != 46 && slot != 47 && slot != 48 && slot != 49 && slot != 50 && slot != 51 && slot != 52) {
			NPC npc = this.citizens.get((this.page - 1) * 45 + slot);
			new CitizenGUI(p, npc);
		}
	}

}
