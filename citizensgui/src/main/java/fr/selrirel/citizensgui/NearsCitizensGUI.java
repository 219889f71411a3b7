/*
 * Shows every spawned Citizens NPC as an item in a six-row chest menu, 45 per page, with a bottom
 * row for paging and for switching to the Citizens list menu. The constructor snapshots and sorts
 * the spawned NPCs once, then setItems draws the current page from that list. For each NPC,
 * itemMenu builds a lore list from its traits and data keys and places either a mob item or, for
 * player NPCs, a custom skull. click maps slots back to the shared page counter and list index: it
 * turns pages, opens the list menu, or opens a CitizenGUI for the chosen NPC.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.NaturalOrderComparator;
import fr.selrirel.citizensgui.utils.XMaterial;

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
import net.citizensnpcs.trait.Gravity;
import net.citizensnpcs.trait.HorseModifiers;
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class NearsCitizensGUI implements GUI {
	
	/**
	 * Snapshot of spawned NPCs taken when the menu opens; it is not refreshed while the menu stays
	 * open, and both page drawing and slot lookup index into it.
	 */
	private final List<NPC> citizens = new ArrayList<NPC>();
	
	Inventory inv;
	/**
	 * One-based page number; page n covers list indexes (n-1)*45 up to n*45-1.
	 */
	int page;
	
	/**
	 * Only NPCs spawned at this moment are listed, and the list is sorted before the first page is
	 * drawn so slot positions stay stable across pages.
	 */
	public NearsCitizensGUI(Player p) {
		citizens.clear();
		for (NPC npcs : CitizensAPI.getNPCRegistry()) {
			if(npcs.isSpawned()) {
				citizens.add(npcs);
			}
		}
		citizens.sort(new NaturalOrderComparator());
		// 54 slots give six rows: slots 0 to 44 hold NPC items and slots 45 to 53 form the
		// navigation row.
		inv = Bukkit.createInventory(this, 54, "CitizensNearGUI");
		page = 1;
		setItems();
		p.openInventory(inv);
	}
	
	//Inventory
	public void setItems() {
		inv.clear();
		
		// Skips the NPC loop when the page starts past the end of the list, for example page 2
		// with 40 NPCs.
		if(citizens.size() > (page-1)*45) {
			int count = 0;
			// For 50 NPCs on page 2, i runs 45 to 49 and fills slots 0 to 4; count stops the loop
			// after 45 items on a full page.
			for(int i = (page-1)*45; i < citizens.size(); i++) {
				// A placeholder head fills the slot first, and itemMenu then replaces it; for
				// player NPCs the replacement comes later from a background task, so the
				// placeholder shows until then.
				Main.createItem(inv, i - 45 * (page -1), XMaterial.PLAYER_HEAD.parseItem(), "§cLoading...");
				itemMenu(citizens.get(i), i-45*(page-1));
				if(++count == 45) break;
			}
		}
		
		// The whole bottom row is filled with the blank item before the page buttons and compass
		// are drawn, so the buttons overwrite it and every other slot in the row stays blank.
		for(int i = 45; i < 54; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		
		itemPage();
		Main.createItem(inv, 49, XMaterial.COMPASS.parseItem(), "§fCitizensListGUI", "§a>>Click to view the Citizens List Menu<<");
	}
	
	private void itemPage() {
		int st = this.citizens.size();
		
		// Last Page appears only from page 2 on, so it is absent on the first page.
		if(page > 1) Main.createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a" + page, "§6Total Citizens: §a" + st);
		// Next Page appears only when NPCs remain past this page: with 90 NPCs, page 1 shows it
		// (90 > 45) but page 2 does not (90 > 90 is false).
		if(this.citizens.size() > page*45) Main.createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "§6Current Page: §a" + page, "§6Total Citizens: §a" + st);

	}
	
	//CitizensItem
	public void itempermat(List<String> lore, NPC npc, int i) {
		// The item's material comes from the NPC's mob type; all item flags are hidden so only the
		// name and the lore lines show.
		final XMaterial mat = XMaterial.mobItem(npc.getTrait(MobType.class).getType());
		
		ItemStack is = mat.parseItem();
		ItemMeta im = is.getItemMeta();	
		
		im.setDisplayName(npc.getName());
		im.setLore(lore);
		
		im.addItemFlags(ItemFlag.values());
		is.setItemMeta(im);
		
		inv.setItem(i, is);
	}
	
	/**
	 * Builds the lore in a fixed order: location and identity, optional age, common traits,
	 * type-specific lines, data flags, optional equipment, then speech, gravity, text, scripts and
	 * waypoints.
	 */
	public void itemMenu(NPC npc, int i) {
		String xyz = CitizensListGUI.testlocation(npc);
		String npcname = new String("§6Npc Name: §a" + npc.getName());
		String npcid = new String("§6Npc Id: §a" + npc.getId());
		String type = new String("§6Type: §a"+ npc.getTrait(MobType.class).getType());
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
		String speech = new String("§6Speech: §a" + npc.getTrait(Speech.class));
		String gravity = new String("§6Gravity: §a" + npc.getTrait(Gravity.class).hasGravity());
		String text = new String("§6Text:§a" + npc.getTrait(Text.class));
		String scripts = new String("§6Scripts: §a" + npc.getTrait(ScriptTrait.class).getScripts());
		String waypoints = new String("§6Waypoint: §a" + npc.getTrait(Waypoints.class).getCurrentProviderName());
		
		List<String> lore = new ArrayList<String>();
		lore.add(xyz);
		lore.add(npcname);
		lore.add(npcid);
		lore.add(type);
		
		//age
		if(npc.getTrait(MobType.class).getType() == Main.entitytypeVerifbaby(npc)) {
			String age = new String("§6Age: §a" + npc.getTrait(Age.class));
			lore.add(age);
		}
		
		lore.add(spawned);
		lore.add(owner);
		lore.add(lookclose);
		
		//Creeper Powered || Wither Charged || Sheep WoolColor || Ocelot Type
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
			// The ocelot type is read from the live entity, so the line is left out when the NPC
			// is not spawned.
			if(npc.isSpawned()) {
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
			// Like the ocelot case, the rabbit type needs the spawned entity, so the line is left
			// out otherwise.
			if(npc.isSpawned()) {
				Entity entity = npc.getEntity();
				Rabbit rabbit = (Rabbit) entity;
				String rabbittype = new String("§6Rabbit Type: §a" + rabbit.getRabbitType());
				lore.add(rabbittype);
			} 	
			break;
		case VILLAGER:
			String villagerprofession = new String("§6Villager Profession: §a" + npc.getTrait(VillagerProfession.class));
			lore.add(villagerprofession);
			break;		
		case PLAYER:
			String skin = new String("§6Skin: §a" + npc.data().get("player-skin-name"));
			String skinlayerhat = new String("§6Skin Layer Hat: §a" + npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.HAT));
			String skinlayerjacket = new String("§6Skin Layer Jacket: §a" + npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.JACKET));
			String skinlayerleftsleeve = new String("§6Skin Layer Left Sleeve: §a" + npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.LEFT_SLEEVE));
			String skinlayerrightsleeve = new String("§6Skin Layer Right Sleeve: §a" + npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.RIGHT_SLEEVE));
			String skinlayerleftpants = new String("§6Skin Layer Left Pants: §a" + npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.LEFT_PANTS));
			String skinlayerrightpants = new String("§6Skin Layer Right Pants: §a" + npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.RIGHT_PANTS));
			String skinlayercape = new String("§6Skin Layer Cape: §a" + npc.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.CAPE));		
			lore.add(skin);
			lore.add(skinlayerhat);
			lore.add(skinlayerjacket);
			lore.add(skinlayerleftsleeve);
			lore.add(skinlayerrightsleeve);
			lore.add(skinlayerleftpants);
			lore.add(skinlayerrightpants);
			lore.add(skinlayercape);
			break;	
		default:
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

		// The equipment lines are added only when the mob type equals the type
		// Main.entitytypeVerifequipment returns for this NPC.
		if(npc.getTrait(MobType.class).getType() == Main.entitytypeVerifequipment(npc)) {
			//équipement
			String helmet = CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.HELMET);
			lore.add(helmet);
			String chestplate = CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.CHESTPLATE);
			lore.add(chestplate);
			String leggings = CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.LEGGINGS);
			lore.add(leggings);
			String boots = CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.BOOTS);
			lore.add(boots);
			String hand = CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.HAND);
			lore.add(hand);
			// If the off-hand lookup throws, the exception is ignored and the lore simply has no
			// off-hand line.
			try {
				String offhand = CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.OFF_HAND);
				lore.add(offhand);
			} catch (Exception ignored) {}
		}
		
		lore.add(speech);
		lore.add(gravity);
		lore.add(text);
		lore.add(scripts);
		lore.add(waypoints);
		
		switch (npc.getTrait(MobType.class).getType()) {
		case PLAYER:
			// Player NPCs get a skull built by CitizensListGUI.getCustomSkull in a task run
			// asynchronously, which later overwrites the placeholder in slot i.
			new BukkitRunnable() {
				
				@Override
				public void run() {
					ItemStack is = CitizensListGUI.getCustomSkull(npc, lore);
					ItemMeta im = is.getItemMeta();	
					
					im.setDisplayName(npc.getName());
					im.setLore(lore);
					
					is.setItemMeta(im);
					inv.setItem(i, is);
				}

			}.runTaskAsynchronously(Main.instance);
			break;
		default:
			// Every type except PLAYER gets its mob item right away through itempermat.
			itempermat(lore, npc, i);
			break;
		}	
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack stack, ClickType clickType) {
		switch (slot) {
		case 45:
			// On page 1 this case falls through to the empty case 46, so the click does nothing.
			if(page != 1) {
				page--;
				setItems();
				return;
			}
		case 46:
			break;
		case 47:
			break;
		case 48:
			break;
		case 49:
			// Opens the Citizens list menu at its first page.
			new CitizensListGUI(p, 1);
			break;
		case 50:
			break;
		case 51:
			break;
		case 52:
			break;
		case 53:
			// Uses the same test as itemPage, so the page only advances when the Next Page button
			// was shown.
			if(citizens.size() > page*45) {
				page++;
				setItems();
				return;
			}
			break;
		default:
			// Turns the clicked slot into a list index: page 2, slot 3 gives index 48; the chosen
			// NPC then opens in CitizenGUI at page 1.
			final NPC npc = citizens.get((page-1)*45+slot);
			new CitizenGUI(p, npc, 1, null, null);
			break;
		}
	}
}
