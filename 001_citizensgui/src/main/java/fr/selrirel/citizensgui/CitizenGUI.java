/*
 * Builds an 18-slot chest menu that shows one Citizens NPC's settings and changes them when the
 * player clicks a slot. The constructor creates the inventory with the NPC's numeric id as its
 * title, fills it through setItems, and opens it for the player. click reads that title back to
 * find the NPC, so the title is the only link between an open menu and its NPC. A toggle writes
 * the new value to the NPC, then builds and opens a fresh CitizenGUI so the labels show the new
 * state. Other slots open separate menus for the same NPC.
 */
package fr.selrirel.citizensgui;

import java.util.ArrayList;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.trait.Equipment;
import net.citizensnpcs.api.trait.trait.Equipment.EquipmentSlot;
import net.citizensnpcs.api.trait.trait.MobType;
import net.citizensnpcs.trait.Gravity;
import net.citizensnpcs.trait.LookClose;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CitizenGUI implements GUI
{

	/**
	 * Created once in the constructor, and setItems writes into it, so it must exist before
	 * setItems runs.
	 */
	Inventory inv;
	

	@Override
	public Inventory getInventory() {
		return inv;
	}
	
	public void setItems(NPC npc)
	{
		// Starts from an empty inventory so that only the slots set below hold items; for an
		// enderman, slot 12 stays empty.
		inv.clear();
		ItemStack back_item = new ItemStack(Material.BARRIER);
		ItemMeta back_im = back_item.getItemMeta();
		back_item.setAmount(1);
		back_im.setDisplayName("§e返回");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("§a>>点击后返回NPC管理主面板<<");
		back_im.setLore(lore);
		back_item.setItemMeta(back_im);
		// Slot 17 is the last index of the 18-slot inventory (0 to 17), the bottom-right corner;
		// click sends it back to the NPC list.
		inv.setItem(17, back_item);
		
		Material spawnEgg = XMaterial.SHEEP_SPAWN_EGG.parseMaterial(true);
		ItemStack mobTypeItem = new ItemStack(spawnEgg);
		ItemMeta mobType_im = mobTypeItem.getItemMeta();
		// Each label joins a name with the current value as text, so the player sees the setting's
		// present state.
		mobType_im.setDisplayName("§6实体类型: §f" + npc.getTrait(MobType.class).getType());
		ArrayList<String> lore1 = new ArrayList<String>();
		lore1.add("§a>>点击编辑实体类型<<");
		mobType_im.setLore(lore1);
		mobTypeItem.setItemMeta(mobType_im);
		inv.setItem(0, mobTypeItem);
		
		Material head = XMaterial.PLAYER_HEAD.parseMaterial(true);
		ItemStack lookcloseItem = new ItemStack(head);
		ItemMeta lookclose_im = lookcloseItem.getItemMeta();
		// The LookClose trait object itself is joined into the text, so this shows whatever its
		// toString returns.
		lookclose_im.setDisplayName("§6视角: §f" + npc.getTrait(LookClose.class));
		ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add("§a>>点击编辑视角跟随玩家<<");
		lookclose_im.setLore(lore2);
		lookcloseItem.setItemMeta(lookclose_im);
		inv.setItem(1, lookcloseItem);
		
		// Reuses the spawn egg material found for slot 0.
		ItemStack collidableItem = new ItemStack(spawnEgg);
		ItemMeta collidable_im = collidableItem.getItemMeta();
		collidable_im.setDisplayName("§6实体碰撞: §f" + npc.data().get("collidable"));
		ArrayList<String> lore3 = new ArrayList<String>();
		lore3.add("§a>>点击开关实体碰撞<<");
		collidable_im.setLore(lore3);
		collidableItem.setItemMeta(collidable_im);
		inv.setItem(2, collidableItem);
		
		Material jukebox = XMaterial.JUKEBOX.parseMaterial(true);
		ItemStack soundsItem = new ItemStack(jukebox);
		ItemMeta sound_im = soundsItem.getItemMeta();
		sound_im.setDisplayName("§6音效: §f" + npc.data().get("silent-sounds"));
		ArrayList<String> lore4 = new ArrayList<String>();
		lore4.add("§a>>点击开关实体音效<<");
		sound_im.setLore(lore4);
		soundsItem.setItemMeta(sound_im);
		inv.setItem(3, soundsItem);
		
		Material shield = XMaterial.SHIELD.parseMaterial(true);
		ItemStack protectedItem = new ItemStack(shield);
		ItemMeta protected_im = protectedItem.getItemMeta();
		protected_im.setDisplayName("§6无敌: §f" + npc.data().get("protected"));
		ArrayList<String> lore5 = new ArrayList<String>();
		lore5.add("§a>>点击开启无敌<<");
		protected_im.setLore(lore5);
		protectedItem.setItemMeta(protected_im);
		inv.setItem(4, protectedItem);
		
		XMaterial lightGray = XMaterial.LIGHT_GRAY_DYE;
		// parseItem returns an ItemStack directly, unlike the parseMaterial calls that are wrapped
		// in new ItemStack.
		ItemStack glowingItem = lightGray.parseItem();
		ItemMeta glowing_im = glowingItem.getItemMeta();
		glowing_im.setDisplayName("§6发光: §f" + npc.data().get("glowing"));
		ArrayList<String> lore6 = new ArrayList<String>();
		lore6.add("§a>>点击开关发光<<");
		glowing_im.setLore(lore6);
		glowingItem.setItemMeta(glowing_im);
		inv.setItem(5, glowingItem);
		
		ItemStack glowingColorItem = lightGray.parseItem();
		ItemMeta glowingcolor_im = glowingColorItem.getItemMeta();
		glowingcolor_im.setDisplayName("§6发光颜色: §f" + npc.data().get("glowing-color"));
		ArrayList<String> lore7 = new ArrayList<String>();
		lore7.add("§a>>点击编辑发光颜色<<");
		glowingcolor_im.setLore(lore7);
		glowingColorItem.setItemMeta(glowingcolor_im);
		inv.setItem(6, glowingColorItem);
		
		Material nametag = XMaterial.NAME_TAG.parseMaterial(true);
		ItemStack nameVisibleItem = new ItemStack(nametag);
		ItemMeta nameVisible_im = nameVisibleItem.getItemMeta();
		nameVisible_im.setDisplayName("§6名称显示: §f" + npc.data().get("nameplate-visible"));
		ArrayList<String> lore8 = new ArrayList<String>();
		lore8.add("§a>>点击开关名称<<");
		nameVisible_im.setLore(lore8);
		nameVisibleItem.setItemMeta(nameVisible_im);
		inv.setItem(7, nameVisibleItem);
		
		Material clock = XMaterial.CLOCK.parseMaterial(true);
		ItemStack respawnDelayItem = new ItemStack(clock);
		ItemMeta respawn_delay_im = respawnDelayItem.getItemMeta();
		respawn_delay_im.setDisplayName("§6重生延迟: §f" + npc.data().get("respawn-delay"));
		ArrayList<String> lore9 = new ArrayList<String>();
		lore9.add("§a>>点击编辑重生延迟<<");
		respawn_delay_im.setLore(lore9);
		respawnDelayItem.setItemMeta(respawn_delay_im);
		inv.setItem(8, respawnDelayItem);
		
		Material elytra = XMaterial.ELYTRA.parseMaterial(true);
		ItemStack flyableItem = new ItemStack(elytra);
		ItemMeta flyable_im = flyableItem.getItemMeta();
		flyable_im.setDisplayName("§6飞行: §f" + npc.data().get("flyable"));
		ArrayList<String> lore10 = new ArrayList<String>();
		lore10.add("§a>>点击开关NPC飞行<<");
		flyable_im.setLore(lore10);
		flyableItem.setItemMeta(flyable_im);
		inv.setItem(9, flyableItem);
		
		Material water = XMaterial.PRISMARINE.parseMaterial(true);
		ItemStack swimItem = new ItemStack(water);
		ItemMeta swim_im = swimItem.getItemMeta();
		swim_im.setDisplayName("§6游泳: §f" + npc.data().get("swim"));
		ArrayList<String> lore11 = new ArrayList<String>();
		lore11.add("§a>>点击开关游泳（水中浮起）<<");
		swim_im.setLore(lore11);
		swimItem.setItemMeta(swim_im);
		inv.setItem(10, swimItem);
		
		ItemStack gravityItem = new ItemStack(Material.FEATHER);
		ItemMeta gravity_im = gravityItem.getItemMeta();
		// Gravity is read from its trait, not from the data store, and click toggles it through
		// the same trait.
		gravity_im.setDisplayName("§6击飞: §f" + npc.getTrait(Gravity.class).hasGravity());
		ArrayList<String> lore12 = new ArrayList<String>();
		lore12.add("§a>>点击开关击飞<<");
		gravity_im.setLore(lore12);
		gravityItem.setItemMeta(gravity_im);
		inv.setItem(11, gravityItem);
		
		// For an enderman the equipment item is skipped and slot 12 stays empty.
		if(npc.getTrait(MobType.class).getType() != EntityType.ENDERMAN)
		{
			Material chestplate = XMaterial.DIAMOND_CHESTPLATE.parseMaterial(true);
			ItemStack equipmentItem = new ItemStack(chestplate);
			ItemMeta equipment_im = equipmentItem.getItemMeta();
			equipment_im.setDisplayName("§6装备 :§f");
			ArrayList<String> lore13 = new ArrayList<String>();
			// Each line reads one equipment slot, in the same order as the six slots that click's
			// slot-12 branch copies.
			String helmet = new String("§6头盔: §f" + npc.getTrait(Equipment.class).get(EquipmentSlot.HELMET));
			String chestplate1 = new String("§6胸甲: §f" + npc.getTrait(Equipment.class).get(EquipmentSlot.CHESTPLATE));
			String leggings = new String("§6护腿: §f" + npc.getTrait(Equipment.class).get(EquipmentSlot.LEGGINGS));
			String boots = new String("§6靴子: §f" + npc.getTrait(Equipment.class).get(EquipmentSlot.BOOTS));
			String hand = new String("§6头部: §f" + npc.getTrait(Equipment.class).get(EquipmentSlot.HAND));
			String offhand = new String("§6副手: §f" + npc.getTrait(Equipment.class).get(EquipmentSlot.OFF_HAND));
			lore13.add(helmet);
			lore13.add(chestplate1);
			lore13.add(leggings);
			lore13.add(boots);
			lore13.add(hand);
			lore13.add(offhand);
			lore13.add("§a>>点击编辑装备<<");
			equipment_im.setLore(lore13);
			equipmentItem.setItemMeta(equipment_im);
			inv.setItem(12, equipmentItem);
		}
		
		ItemStack extra = new ItemStack(Material.STRUCTURE_VOID);
		ItemMeta extra_im = extra.getItemMeta();
		extra_im.setDisplayName("§e额外设置");
		ArrayList<String> lore14 = new ArrayList<String>();
		lore14.add("§a>>点击查看额外信息<<");
		extra_im.setLore(lore14);
		extra.setItemMeta(extra_im);
		inv.setItem(13, extra);
	}

	public CitizenGUI(Player player, NPC npc)
	{
		// 9*2 gives two rows. The title holds only the id digits, because click parses it with
		// Integer.parseInt and any other text would throw NumberFormatException.
		inv = Bukkit.createInventory(this, 9*2, ""+npc.getId());
		// Items are set before openInventory, so the player sees a filled menu.
		this.setItems(npc);
		player.openInventory(inv);
	}
	
	
	
	@Override
	public void click(Player player, int slot, ItemStack clicked) {
		// For NPC 42 the title is "42", which parses to 42 and is looked up in the registry.
		String strID = player.getOpenInventory().getTitle();
		int npcID = Integer.parseInt(strID);
		NPC npc = CitizensAPI.getNPCRegistry().getById(npcID);
		
		// The slots are tested with separate ifs rather than else-if; since slot holds a single
		// value, at most one branch runs.
		if(slot == 17)
		{
			new CitizensListGUI(player);
		}
		
		if(slot == 0)
		{
			new EntityTypeListGUI(player, npc);
		}
		
		if(slot == 1)
		{
			// After the toggle, a new menu is built and opened so that the label reads the changed
			// trait.
			npc.getTrait(LookClose.class).toggle();
			new CitizenGUI(player, npc);
		}
		
		if(slot == 2)
		{
			// Toggle idiom: read with a default of true, negate, and store persistently. A key
			// never set reads as true and is stored as false; a stored false becomes true.
			npc.data().setPersistent("collidable", !(boolean) npc.data().get("collidable", true));
			new CitizenGUI(player, npc);
		}
		
		if(slot == 3)
		{
			npc.data().setPersistent("silent-sounds", !(boolean) npc.data().get("silent-sounds", true));
			new CitizenGUI(player, npc);
		}
		
		if(slot == 4)
		{
			npc.data().setPersistent("protected", !(boolean) npc.data().get("protected", true));
			new CitizenGUI(player, npc);
		}
		
		if(slot == 5)
		{
			// Glowing toggles only when the mob type is PLAYER; for any other type a click on slot
			// 5 changes nothing and the menu is not reopened.
			if(npc.getTrait(MobType.class).getType() == EntityType.PLAYER)
			{
				npc.data().setPersistent("glowing", !(boolean) npc.data().get("glowing", true));
				new CitizenGUI(player, npc);
			}
		}
		
		if(slot == 6)
		{
			// Colour editing has its own menu, which receives the NPC directly rather than through
			// a title.
			new GlowingColorGUI(player, npc);
		}
		
		if(slot == 7)
		{
			npc.data().setPersistent("nameplate-visible", !(boolean) npc.data().get("nameplate-visible", true));
			new CitizenGUI(player, npc);
		}
		
		if(slot == 8)
		{
			// The respawn delay is edited in a separate menu for the same NPC.
			new RespawnDelayGUI(player, npc);
		}
		
		if(slot == 9)
		{
			npc.data().setPersistent("flyable", !(boolean) npc.data().get("flyable", true));
			new CitizenGUI(player, npc);
		}
		
		if(slot == 10)
		{
			npc.data().setPersistent("swim", !(boolean) npc.data().get("swim", true));
			new CitizenGUI(player, npc);
		}
		
		if(slot == 11)
		{
			npc.getTrait(Gravity.class).toggle();
			new CitizenGUI(player, npc);
		}
		
		if(slot == 12)
		{
			// Copies the clicking player's four armour pieces and both hand items onto the NPC,
			// replacing all six of its slots with whatever the player wears or holds.
			npc.getTrait(Equipment.class).set(EquipmentSlot.HELMET, player.getInventory().getHelmet());
			npc.getTrait(Equipment.class).set(EquipmentSlot.CHESTPLATE, player.getInventory().getChestplate());
			npc.getTrait(Equipment.class).set(EquipmentSlot.LEGGINGS, player.getInventory().getLeggings());
			npc.getTrait(Equipment.class).set(EquipmentSlot.BOOTS, player.getInventory().getBoots());
			npc.getTrait(Equipment.class).set(EquipmentSlot.HAND, player.getInventory().getItemInMainHand());
			npc.getTrait(Equipment.class).set(EquipmentSlot.OFF_HAND, player.getInventory().getItemInOffHand());
			// Reopening rebuilds the slot-12 lore from the NPC's new equipment.
			new CitizenGUI(player, npc);
		}
		
		if(slot == 13)
		{
			// Further settings live in their own menu, opened for the same NPC.
			new ExtraGUI(player, npc);
		}
	}

}
