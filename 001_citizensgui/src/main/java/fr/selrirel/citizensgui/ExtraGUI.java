/*
 * Builds a nine-slot chest menu of extra per-type settings for one Citizens NPC and sends each
 * click to a sub-menu or a direct trait change. The constructor creates the inventory with the
 * NPC's numeric id as its title, fills it through setItems and opens it for the player. click
 * later reads that title back, parses it as an int and looks the NPC up in the Citizens registry,
 * so the title must stay exactly the id. Most type-specific buttons act only when the NPC's
 * MobType matches; otherwise the click does nothing.
 */
package fr.selrirel.citizensgui;

import java.util.ArrayList;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.trait.MobType;
import net.citizensnpcs.trait.Age;
import net.citizensnpcs.trait.CurrentLocation;
import net.citizensnpcs.trait.Powered;
import net.citizensnpcs.trait.VillagerProfession;
import net.citizensnpcs.trait.WitherTrait;
import net.citizensnpcs.trait.WoolColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ExtraGUI implements GUI {
	/**
	 * Created in the constructor with this object as its holder, and returned by getInventory.
	 */
	Inventory inv;
	
	@Override
	public Inventory getInventory() {
		return inv;
	}
	
	/**
	 * Clears the menu first so a rebuild leaves no stale buttons, then places one item in each of
	 * slots 0 to 6 and a back button in slot 8, leaving slot 7 empty. Labels use § colour codes,
	 * and most show the trait object's own string form.
	 */
	public void setItems(NPC npc){
		inv.clear();
		
		Material material = XMaterial.COMPASS.parseMaterial(true);
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		item.setAmount(1);
		// Coordinates are floored to the block, so an x of 12.7 shows as 12 and -0.5 shows as -1.
		meta.setDisplayName("§6Teleport to: §f" + npc.getName()  + " §6X: §f" + npc.getTrait(CurrentLocation.class).getLocation().getBlockX() + " §6Y: §f" + npc.getTrait(CurrentLocation.class).getLocation().getBlockY() + " §6Z: §f" + npc.getTrait(CurrentLocation.class).getLocation().getBlockZ() + " §6World: §f" + npc.getTrait(CurrentLocation.class).getLocation().getWorld().getName());
		ArrayList<String> loreTeleport = new ArrayList<>();
		loreTeleport.add("§a>>Click to teleport at the npc<<");
		meta.setLore(loreTeleport);
		item.setItemMeta(meta);
		inv.setItem(0, item);
		
		Material material2 = XMaterial.EMERALD.parseMaterial(true);
		ItemStack item2 = new ItemStack(material2);
		ItemMeta meta2 = item2.getItemMeta();
		item2.setAmount(1);
		meta2.setDisplayName("§6VillagerProfession: §f" + npc.getTrait(VillagerProfession.class));
		ArrayList<String> loreProfession = new ArrayList<>();
		loreProfession.add("§a>>Click to edit the Villager Profession<<");
		meta2.setLore(loreProfession);
		item2.setItemMeta(meta2);
		inv.setItem(1, item2);
		
		Material material3 = XMaterial.WHITE_WOOL.parseMaterial(true);
		ItemStack item3 = new ItemStack(material3);
		ItemMeta meta3 = item3.getItemMeta();
		item3.setAmount(1);
		meta3.setDisplayName("§6Wool Color: §f" + npc.getTrait(WoolColor.class));
		ArrayList<String> loreWool = new ArrayList<>();
		loreWool.add("§a>>Click to edit Wool Color<<");
		meta3.setLore(loreWool);
		item3.setItemMeta(meta3);
		inv.setItem(2, item3);
		
		Material material4 = XMaterial.CREEPER_HEAD.parseMaterial(true);
		ItemStack item4 = new ItemStack(material4);
		ItemMeta meta4 = item4.getItemMeta();
		item4.setAmount(1);
		meta4.setDisplayName("§6Powered: §f" + npc.getTrait(Powered.class));
		ArrayList<String> lorePowered = new ArrayList<>();
		lorePowered.add("§a>>Click to toggle Creeper Powered<<");
		meta4.setLore(lorePowered);
		item4.setItemMeta(meta4);
		inv.setItem(3, item4);
		
		Material material5 = XMaterial.WITHER_SKELETON_SKULL.parseMaterial(true);
		ItemStack item5 = new ItemStack(material5);
		ItemMeta meta5 = item5.getItemMeta();
		item5.setAmount(1);
		// Unlike the neighbouring labels, this one shows the boolean isCharged value rather than
		// the trait object itself.
		meta5.setDisplayName("§6Wither Charged: §f" + npc.getTrait(WitherTrait.class).isCharged());
		ArrayList<String> loreWither = new ArrayList<>();
		loreWither.add("§a>>Click to toggle Wither Charged<<");
		meta5.setLore(loreWither);
		item5.setItemMeta(meta5);
		inv.setItem(4, item5);
		
		Material material6 = XMaterial.SHEEP_SPAWN_EGG.parseMaterial(true);
		ItemStack item6 = new ItemStack(material6);
		ItemMeta meta6 = item6.getItemMeta();
		item6.setAmount(1);
		meta6.setDisplayName("§6Age: §F" + npc.getTrait(Age.class));
		ArrayList<String> loreAge = new ArrayList<>();
		loreAge.add("§a>>Click to toggle Age<<");
		meta6.setLore(loreAge);
		item6.setItemMeta(meta6);
		inv.setItem(5, item6);
		
		Material material7 = XMaterial.TOTEM_OF_UNDYING.parseMaterial(true);
		ItemStack item7 = new ItemStack(material7);
		ItemMeta meta7 = item7.getItemMeta();
		item7.setAmount(1);
		meta7.setDisplayName("§6Skin Layers");
		ArrayList<String> loreSkin = new ArrayList<>();
		loreSkin.add("§a>>Click to toggle Skin Layers<<");
		meta7.setLore(loreSkin);
		item7.setItemMeta(meta7);
		inv.setItem(6, item7);
		
		Material material8 = XMaterial.BARRIER.parseMaterial(true);
		ItemStack item8 = new ItemStack(material8);
		ItemMeta meta8 = item8.getItemMeta();
		item8.setAmount(1);
		meta8.setDisplayName("§eBack");
		ArrayList<String> loreBack = new ArrayList<>();
		loreBack.add("§a>>Click to return at the Citizen GUI<<");
		meta8.setLore(loreBack);
		item8.setItemMeta(meta8);
		inv.setItem(8, item8);
	}

	public ExtraGUI(Player p, NPC npc) {
		// The title is the NPC id as text, so NPC 7 gives the title "7"; click parses it back, so
		// it has to stay numeric.
		inv = Bukkit.createInventory(this, 9, npc.getId() + "");
		setItems(npc);
		p.openInventory(inv);
	}


	@Override
	public void click(Player p, int slot, ItemStack item) {
		// The NPC is not kept in a field; it is recovered from the open inventory's title, which
		// the constructor set to the id.
		String s2 = p.getOpenInventory().getTitle();	
		int i = Integer.parseInt(s2);
		NPC npc = CitizensAPI.getNPCRegistry().getById(i);
		if(slot == 0) {
			double x = npc.getTrait(CurrentLocation.class).getLocation().getBlockX();
			double y = npc.getTrait(CurrentLocation.class).getLocation().getBlockY();
			double z = npc.getTrait(CurrentLocation.class).getLocation().getBlockZ();
			// The target uses the floored block coordinates rather than the NPC's exact position,
			// and its world is found again by name on the server.
			Location lc = new Location(Bukkit.getServer().getWorld(npc.getTrait(CurrentLocation.class).getLocation().getWorld().getName()), x, y, z);
			p.teleport(lc);
			// After teleporting, the main NPC menu opens again.
			new CitizenGUI(p, npc);
		}
		if(slot == 1) {
			// When the NPC is another mob type, a click on a type-specific button is ignored and
			// this menu stays open unchanged.
			if(npc.getTrait(MobType.class).getType() == EntityType.VILLAGER) {
				new VillagerProfessionGUI(p,npc);
			}
		}
		if(slot == 2) {
			if(npc.getTrait(MobType.class).getType() == EntityType.SHEEP) {
				new WoolColorGUI(p, npc);
			}
		}
		if(slot == 3) {
			if(npc.getTrait(MobType.class).getType() == EntityType.CREEPER) {
				npc.getTrait(Powered.class).toggle();
				// Toggling changes the state that slot 3 shows, so a new ExtraGUI is opened to
				// redraw its label.
				new ExtraGUI(p, npc);
			}
		}
		if(slot == 4) {
			if(npc.getTrait(MobType.class).getType() == EntityType.WITHER) {
				new WitherChargedGUI(p, npc);
			}
		}
		if(slot == 5) {
			if(npc.getTrait(MobType.class).getType() == EntityType.ZOMBIE) {
				new AgeGUI(p,npc);
			}
		}
		if(slot == 6) {
			// Skin layers have no mob type check, so this button works for any NPC.
			new SkinLayersGUI(p,npc);
		}
		if(slot == 8) {
			new CitizenGUI(p, npc);
		}

	}

}
