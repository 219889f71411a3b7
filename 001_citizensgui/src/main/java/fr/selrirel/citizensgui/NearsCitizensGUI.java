/*
 * Builds a 54-slot chest menu listing the Citizens NPCs that were spawned when it opened, sorted
 * by name, 45 per page, and handles clicks in it. The constructor fills the citizens list once, so
 * NPCs that spawn or despawn later show up only in a newly built menu. setItems rebuilds the
 * current page: itemMenu assembles a lore of location, stored data and trait values for each NPC,
 * then either itempermat adds a mob item or a player head is added. The bottom row holds filler
 * panes and paper page buttons, and click either turns the page or opens CitizenGUI for the chosen
 * NPC.
 */
package fr.selrirel.citizensgui;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.trait.Equipment;
import net.citizensnpcs.api.trait.trait.Equipment.EquipmentSlot;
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
import net.citizensnpcs.trait.SkinLayers.Layer;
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

public class NearsCitizensGUI implements GUI{
	static Material material = XMaterial.WHITE_STAINED_GLASS_PANE.parseMaterial(true);
	/**
	 * Filler stack shared by every instance; the static block below gives it a blank display name
	 * once, and each page places it in the bottom row.
	 */
	public static ItemStack blank = new ItemStack(material);
	/**
	 * Spawned NPCs in name order; page p shows indices (p-1)*45 up to (p-1)*45+44.
	 */
	private final List<NPC> citizens = new ArrayList<>();
	Inventory inv;
	/**
	 * 1-based page number; click raises or lowers it, and setItems reads it to pick the slice of
	 * citizens to show.
	 */
	int page;
	static {
		ItemMeta meta = blank.getItemMeta();
	    meta.setDisplayName(" ");
	    blank.setItemMeta(meta);
	}
	
	public NearsCitizensGUI(Player p) {
		for (NPC npc : CitizensAPI.getNPCRegistry())
            if (npc.isSpawned())
            	citizens.add(npc);
		
		// String.compareTo is case-sensitive, so uppercase names sort before lowercase ones, e.g.
		// "Zed" before "alice".
		citizens.sort((citizens1, citizens2) -> citizens1.getName().compareTo(citizens2.getName()));
		
		// 54 slots make six rows: slots 0–44 take NPC items and slots 45–53 hold the controls.
		this.inv = Bukkit.createInventory(this, 54, "CitizensNearGUI");
		// The page must be set before setItems, which computes its start index from it.
		page = 1;
		setItems();
		p.openInventory(inv);
	}
	
	public void setItems() {
		// Clearing is needed because NPC items are placed with addItem, which fills the first
		// empty slot, so old items would otherwise shift the new ones.
		inv.clear();
		// Skips the listing when the page starts past the end of the list, e.g. 50 NPCs on page 3
		// gives start 90, so only the bottom row is drawn.
		if(citizens.size() > ((page - 1) * 45)) {
			int count = 0;
			for (int i = ((page - 1) * 45); i < citizens.size(); i++)
			{
				itemMenu(citizens.get(i));
				count++;
				// Caps a page at 45 items, e.g. 100 NPCs on page 2 adds indices 45 through 89.
				if (count == 45)
				{
					break;
				}
			}
		}
		// Fills slots 45–52 only; slot 53 is left for the Next Page item, and itemPage then
		// replaces slot 45 when a previous page exists.
		for (int slot = 45; slot < 53; slot++)
		{
			inv.setItem(slot, blank);
		}
		itemPage();
	}
	
	public void itemPage() {
		final int total = citizens.size();
		 // On page 1 slot 45 keeps the filler pane, which matches click ignoring slot 45 there.
		 if (page > 1) {
		      ItemStack last = new ItemStack(Material.PAPER);
		      ItemMeta lastmeta = last.getItemMeta();
		      last.setAmount(1);
		      lastmeta.setDisplayName("Last Page");
		      ArrayList<String> lore = new ArrayList<>();
		      lore.add("§6Current Page: §a" + page);
		      lore.add("§6Total Citizens: §a" + total);
		      lastmeta.setLore(lore);
		      last.setItemMeta(lastmeta);
		      inv.setItem(45, last);
      }
		// The Next Page item is placed on every page, whether or not more NPCs follow.
		ItemStack item = new ItemStack(Material.PAPER);
		ItemMeta meta = item.getItemMeta();
	    item.setAmount(1);
	    meta.setDisplayName("Next Page");
	    ArrayList<String> lore = new ArrayList<>();
	    lore.add("§6Current Page: §a" + page);
	    lore.add("§6Total Citizens: §a" + total);
	    meta.setLore(lore);
	    item.setItemMeta(meta);
	    inv.setItem(53, item);
	}
	
	/**
	 * Picks the item from the NPC's mob type through XMaterial.mobItem, names it after the NPC and
	 * hides every item flag so only the given lore shows in the tooltip.
	 */
	public void itempermat(List<String> lore, NPC npc) {
		final XMaterial mat = XMaterial.mobItem(npc.getTrait(MobType.class).getType());
	    final ItemStack is = mat.parseItem();
	    final ItemMeta im = is.getItemMeta();
	    im.setDisplayName(npc.getName());
	    im.setLore(lore);
	    im.addItemFlags(ItemFlag.values());
	    is.setItemMeta(im);
	    // addItem puts the item in the first free slot, so the NPC's slot follows the order
	    // setItems walks the list.
	    inv.addItem(is);
	}

	/**
	 * Builds the lore for one NPC in a fixed order: location, stored data values, equipment unless
	 * the NPC is an enderman, general traits, then lines that only apply to zombies, players,
	 * villagers, withers, sheep or creepers. Values from npc.data() that are null print as "null",
	 * and traits added as whole objects show their toString text.
	 */
	@SuppressWarnings("unchecked")
	public void itemMenu(NPC npc) {
		// Coordinates are block positions read from the CurrentLocation trait, followed by that
		// location's world name.
		final String xyz = new String("§6X: §a" + (npc.getTrait(CurrentLocation.class).getLocation().getBlockX()) + " §6Y: §a" + npc.getTrait(CurrentLocation.class).getLocation().getBlockY() + " §6Z: §a" + npc.getTrait(CurrentLocation.class).getLocation().getBlockZ() + " §6World: §a" + npc.getTrait(CurrentLocation.class).getLocation().getWorld().getName());
		final String mob = new String("§6Npc Name: §a" + npc.getName());
		final String moblevel = new String("§6Npc Id: §a" + npc.getId());
		final String type = new String("§6Type: §a" + npc.getTrait(MobType.class).getType());
		final String skin = new String("§6Skin: §a" + npc.data().get("player-skin-name"));
		final String ambientsound = new String("§6Ambient Sound: §a" + npc.data().get("ambient-sound"));
		final String invincible = new String("§6Invincible: §a" + npc.data().get("protected"));
		final String collidable = new String("§6Collidable: §a" + npc.data().get("collidable"));
		final String glowing = new String("§6Glowing: §a" + npc.data().get("glowing"));
		final String glowingcolor = new String("§6Glowing Color: §a" + npc.data().get("glowing-color"));
		final String silent = new String("§6Silent: §a" + npc.data().get("silent-sounds"));
		final String nameplate = new String("§6Nameplate Visible: §a" + npc.data().get("nameplate-visible"));
		final String respawndelay = new String("§6Respawn Delay: §a" + npc.data().get("respawn-delay"));
		final String swimming = new String("§6Swimming: §a" + npc.data().get("swim"));
		final String flyable = new String("§6Flyable: §a" + npc.data().get("flyable"));
		final String spawned = new String("§6Spawned: §a" + npc.getTrait(Spawned.class));
		final String owner = new String("§6Owner: §a" + npc.getTrait(Owner.class).getOwner());
		final String speech = new String("§6Speech: §a" + npc.getTrait(Speech.class));
		final String lookclose = new String("§6LookClose: §a" + npc.getTrait(LookClose.class));
		final String gravity = new String("§6Gravity: §a" + npc.getTrait(Gravity.class).hasGravity());
		final String text = new String("§6Text:§a" + npc.getTrait(Text.class));
		final String scripts = new String("§6Scripts: §a" + npc.getTrait(ScriptTrait.class).getScripts());
		final String waypoints = new String("§6Waypoint: §a" + npc.getTrait(Waypoints.class).getCurrentProviderName());
		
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
		
		// Endermen get no equipment lines; every other type gets all six slots.
		if(npc.getTrait(MobType.class).getType() != EntityType.ENDERMAN) {
		final String helmet = new String("§6Helmet: §a" + npc.getTrait(Equipment.class).get(EquipmentSlot.HELMET));
		final String chestplate = new String("§6Chestplate: §a" + npc.getTrait(Equipment.class).get(EquipmentSlot.CHESTPLATE));
		final String leggings = new String("§6Leggings: §a" + npc.getTrait(Equipment.class).get(EquipmentSlot.LEGGINGS));
		final String boots = new String("§6Boots: §a" + npc.getTrait(Equipment.class).get(EquipmentSlot.BOOTS));
		final String hand = new String("§6Hand: §a" + npc.getTrait(Equipment.class).get(EquipmentSlot.HAND));
		final String offhand = new String("§6OffHand: §a" + npc.getTrait(Equipment.class).get(EquipmentSlot.OFF_HAND));
		
		lore.add(helmet);
		lore.add(chestplate);
		lore.add(leggings);
		lore.add(boots);
		lore.add(hand);
		lore.add(offhand);
		}
		
		lore.add(spawned);
		lore.add(owner);
		lore.add(speech);
		lore.add(lookclose);
		lore.add(gravity);
		lore.add(text);
		lore.add(scripts);
		lore.add(waypoints);
		
		if(npc.getTrait(MobType.class).getType() == EntityType.ZOMBIE) {
		final String age = new String("§6Age: §a" + npc.getTrait(Age.class));
		
		lore.add(age);
		}
		
		if(npc.getTrait(MobType.class).getType() == EntityType.PLAYER) {
			final String skinlayerhat = new String("§6Skin Layer Hat: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.HAT));
			final String skinlayerjacket = new String("§6Skin Layer Jacket: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.JACKET));
			final String skinlayerleftsleeve = new String("§6Skin Layer Left Sleeve: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.LEFT_SLEEVE));
			final String skinlayerrightsleeve = new String("§6Skin Layer Right Sleeve: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.RIGHT_SLEEVE));
			final String skinlayerleftpants = new String("§6Skin Layer Left Pants: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.LEFT_PANTS));
			final String skinlayerrightpants = new String("§6Skin Layer Right Pl\tants: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.RIGHT_PANTS));
			final String skinlayercape = new String("§6Skin Layer Cape: §a" + npc.getTrait(SkinLayers.class).isVisible(Layer.CAPE));
			
			lore.add(skinlayerhat);
			lore.add(skinlayerjacket);
			lore.add(skinlayerleftsleeve);
			lore.add(skinlayerrightsleeve);
			lore.add(skinlayerleftpants);
			lore.add(skinlayerrightpants);
			lore.add(skinlayercape);
		}
		
		if(npc.getTrait(MobType.class).getType() == EntityType.VILLAGER) {
		final String villagertrait = new String("§6VillagerProfession: §a" + npc.getTrait(VillagerProfession.class));
		
		lore.add(villagertrait);
		}
		if(npc.getTrait(MobType.class).getType() == EntityType.WITHER) {
		final String wither = new String("§6Wither Charged: §a" + npc.getTrait(WitherTrait.class).isCharged());
		
		lore.add(wither);
		}
		if(npc.getTrait(MobType.class).getType() == EntityType.SHEEP) {
		final String woolcolor = new String("§6Wool Color: §a" + npc.getTrait(WoolColor.class));
		
		lore.add(woolcolor);
		}
		if(npc.getTrait(MobType.class).getType() == EntityType.CREEPER) {
		final String powered = new String("§6Powered: §a" + npc.getTrait(Powered.class));
		
		lore.add(powered);
		}
		
		// Non-player NPCs get a mob item; the two checks on the type are exclusive, so each NPC
		// adds exactly one item.
		if(npc.getTrait(MobType.class).getType() != EntityType.PLAYER) {
	    itempermat(lore, npc);
	    }
		
		// Player NPCs get a player head; unlike itempermat, no item flags are hidden on it.
		if(npc.getTrait(MobType.class).getType() == EntityType.PLAYER) {
		   final ItemStack is = XMaterial.PLAYER_HEAD.parseItem();
		   final ItemMeta im = is.getItemMeta();
		   im.setDisplayName(npc.getName());
		   im.setLore(lore);
		   is.setItemMeta(im);
		   inv.addItem(is);
		   }
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	/**
	 * Slot 53 moves forward, slot 45 moves back only above page 1, and slots 46–52 do nothing. Any
	 * other slot maps straight to a list index: page 2, slot 3 selects citizens.get(48).
	 */
	@Override
	public void click(Player p, int slot, ItemStack item) {
		if (slot == 53) {
		       page += 1;
		       setItems();
	    } else if ((slot == 45) && (page != 1)) {
		       page -= 1;
		       setItems();
	    } else if ((slot != 45) && (slot != 53) && (slot != 46) && (slot != 47) && (slot != 48) && (slot != 49) && (slot != 50) && (slot != 51) && (slot != 52)) {
	    	NPC npc = citizens.get(((page - 1) * 45) + slot);
	        new CitizenGUI(p, npc);
	    }
	}
}
