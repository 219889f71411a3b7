/*
 * Shows a 27-slot chest menu of a Sentinel NPC's settings and routes each click to the matching
 * editor. The constructor builds the inventory with this object as holder, fills it through
 * setItems, then opens it for the player. Later, click dispatches on the slot. Most slots open a
 * dedicated sub-menu and hand on the same npc, page, trait and previousInv, so the chain can lead
 * back to ExtraGUI. The squad and greeting-text slots, and a left click on the target slots,
 * instead store the Sentinel trait in a Main map under the player's UUID, close the menu and ask
 * for chat input.
 */
package fr.selrirel.citizensgui.sentinel;

import fr.selrirel.citizensgui.ExtraGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.stream.Collectors;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.mcmonkey.sentinel.SentinelTrait;

public class SentinelGUI implements GUI

{
 
	 /**
	  * Menu owned by this object; it is created once in the constructor and refilled by setItems.
	  */
	 Inventory inv;
	 
	 /**
	  * Never read here; it is only passed on to each sub-menu and to ExtraGUI when going back.
	  */
	 Inventory previousInv;
	 
	 NPC npc;
	 
	 /**
	  * Page of the calling menu, carried through unchanged so the back button can restore it.
	  */
	 int page;
	 
	 Trait trait;
	 
	 /**
	  * Sentinel trait fetched in the constructor; click stores this reference in the chat-input
	  * maps.
	  */
	 SentinelTrait sentinel;
	
	 

//inventory base
	 
		 
	@Override
	public Inventory getInventory() {
		return inv;
	}
	 
	 
	/**
	 * Redraws all slots from the current Sentinel values, so each label shows the live value at
	 * the time of the call. Slots 0 to 23 hold settings, 26 is the back button, and 24 and 25 stay
	 * empty.
	 */
	public void setItems() {

		// Fetched again rather than taken from the field, so the labels reflect the trait the NPC
		// holds now.
		SentinelTrait sentinel = npc.getTrait(SentinelTrait.class);
		
		
			// Clears first so that no item from an earlier draw stays in a slot that is not set
			// again.
			inv.clear();		
			
			Main.createItem(inv, 26, XMaterial.BARRIER.parseItem(), "§eBack", "§a>>Click to return at the ExtraGUI<<");
			
			//class sentineltrait
			
			Main.createItem(inv, 0, XMaterial.REDSTONE.parseItem(), "§6Health: §f" + sentinel.health, "§a>>Click to edit the Sentinel Health<<");
			Main.createItem(inv, 1, XMaterial.REDSTONE.parseItem(), "§6Heal Rate: §f" + sentinel.healRate, "§a>>Click to edit the Sentinel Heal Rate<<");
			Main.createItem(inv, 2, XMaterial.DIAMOND_CHESTPLATE.parseItem(), "§6Armor: §f" + sentinel.armor, "§a>>Click to edit the Sentinel Armor Point<<");
			Main.createItem(inv, 3, XMaterial.DIAMOND_SWORD.parseItem(), "§6Damage: §f" + sentinel.damage, "§a>>Click to edit the Sentinel Damage<<");
			Main.createItem(inv, 4, XMaterial.ARROW.parseItem(), "§6Projectile Range: §f" + sentinel.projectileRange, "§a>>Click to edit the Sentinel Projectile Range<<");
			Main.createItem(inv, 5, XMaterial.LEAD.parseItem(), "§6Range: §f" + sentinel.range, "§a>>Click to edit the Sentinel Range<<");
			Main.createItem(inv, 6, XMaterial.IRON_BARS.parseItem(), "§6Reach: §f" + sentinel.reach, "§a>>Click to edit the Sentinel Reach<<");
			Main.createItem(inv, 7, XMaterial.CLOCK.parseItem(), "§6Respawn Time: §f" + sentinel.respawnTime, "§a>>Click to edit the Sentinel Respawn Time<<");
			Main.createItem(inv, 8, XMaterial.FEATHER.parseItem(), "§6Speed: §f" + sentinel.speed, "§a>>Click to edit the Sentinel Speed<<");
			Main.createItem(inv, 9, XMaterial.PLAYER_HEAD.parseItem(), "§6Squad: §f" + sentinel.squad, "§a>>Click to edit the Sentinel Squad<<");
			Main.createItem(inv, 10, XMaterial.STONE_BUTTON.parseItem(), "§6Chase Range: §f" + sentinel.chaseRange, "§a>>Click to edit the Sentinel Chase Range<<");
			Main.createItem(inv, 11, XMaterial.IRON_SWORD.parseItem(), "§6Attack Rate: §f" + sentinel.attackRate, "§a>>Click to edit the Sentinel Attack Rate<<");
			Main.createItem(inv, 12, XMaterial.STONE_SWORD.parseItem(), "§6Ranged Attack Rate: §f" + sentinel.attackRateRanged, "§a>>Click to edit the Sentinel Ranged Attack Rate<<");
			Main.createItem(inv, 13, XMaterial.BOW.parseItem(), "§6Accuracy: §f" + sentinel.accuracy, "§a>>Click to edit the Sentinel Accuracy<<");
			Main.createItem(inv, 14, XMaterial.CLOCK.parseItem(), "§6Enemy Target Time: §f" + sentinel.enemyTargetTime, "§a>>Click to edit the Sentinel Enemy Target Time<<");
			Main.createItem(inv, 15, XMaterial.BOOK.parseItem(), "§6Greeting Text: §f" + sentinel.greetingText, "§a>>Click to edit the Sentinel Greeting Text<<");
			Main.createItem(inv, 16, XMaterial.LEAD.parseItem(), "§6Greet Range: §f" + sentinel.greetRange, "§a>>Click to edit the Sentinel Greet Range<<");
			Main.createItem(inv, 17, XMaterial.SUGAR.parseItem(), "§6Greet Rate: §f" + sentinel.greetRate, "§a>>Click to edit the Sentinel Greet Rate<<");
			Main.createItem(inv, 18, XMaterial.IRON_HELMET.parseItem(), "§6Guard Distance Minimum: §f" + sentinel.guardDistanceMinimum, "§a>>Click to edit the Guard Distance Minimum<<");
			Main.createItem(inv, 19, XMaterial.SHIELD.parseItem(), "§6Guard NPC: §f" + sentinel.guardedNPC, "§a>>Click to edit the Guard NPC<<");
			Main.createItem(inv, 20, XMaterial.ENDER_PEARL.parseItem(), "§6Guard Selection Range: §f" + sentinel.guardSelectionRange, "§a>>Click to edit the Guard Selection Range<<");
			// Joins the string form of every target with ", ", so targets A and B show as
			// "Target(s): A, B". An empty list leaves just the label.
			Main.createItem(inv, 21, XMaterial.ENDER_EYE.parseItem(), "§6Target(s): §f" + sentinel.allTargets.targets.stream().map(Object::toString).collect(Collectors.joining(", ")), "§a>>Left Click to add Target || Right Click to remove Target<<");
			Main.createItem(inv, 22, XMaterial.ENDER_EYE.parseItem(), "§6Avoid Target(s): §f" + sentinel.allAvoids.targets.stream().map(Object::toString).collect(Collectors.joining(", ")), "§a>>Left Click to add Avoid Target || Right Click to remove Avoid Target<<");
			Main.createItem(inv, 23, XMaterial.ENDER_EYE.parseItem(), "§6Ignore Target(s): §F" + sentinel.allIgnores.targets.stream().map(Object::toString).collect(Collectors.joining(", ")), "§a>>Left Click to add Ignore Target || Right Click to remove Ignore Target<<");
			
			
			
		
		
	}
			
			

			
public SentinelGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		
		
		this.page = page;

		this.npc = npc;
		
		this.trait = trait;
		
		this.previousInv = previousInv;

		
		
		// Three rows of 9 give 27 slots, enough for slots 0 to 26. The holder is this object and
		// the title is the NPC's numeric id.
		inv = Bukkit.createInventory(this, 27, String.valueOf(npc.getId()));
		
		sentinel = npc.getTrait(SentinelTrait.class);
		
		// Items are set before openInventory so the player never sees an empty menu.
		setItems();
		
		p.openInventory(inv);

		
		
	}
	 
	 
	/**
	 * Each slot number matches the item that setItems placed there. A slot with no case, such as
	 * 24 or 25, falls out of the switch and does nothing.
	 */
	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		
		switch (slot)
		{
		
		
			
		case 0:
		{
			  
			new SentinelHealthGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 1:
		{
			  
			new SentinelHealRateGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 2:
		{
			  
			new SentinelArmorGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 3:
		{
			  
			new SentinelDamageGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 4:
		{
			  
			new SentinelProjectileRangeGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 5:
		{
			  
			new SentinelRangeGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 6:
		{
			  
			new SentinelReachGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 7:
		{
			  
			new SentinelRespawnTimeGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 8:
		{
			  
			new SentinelSpeedGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 9:
		{
			  // Records this NPC's trait under the player's UUID, then closes the menu so the
			  // player can type the squad name in chat.
			  Main.squad.put(p.getUniqueId(), this.sentinel);
			  p.closeInventory();
			  p.sendMessage("§a[CitizensGUI]Enter the squad name in the chat");
			
		}
		  
		  break;
		case 10:
		{
			  
			new SentinelChaseRangeGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 11:
		{
			  
			new SentinelAttackRateGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 12:
		{
			  
			new SentinelRangedAttackRateGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 13:
		{
			  
			new SentinelAccuracyGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 14:
		{
			  
			new SentinelEnemyTargetTimeGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 15:
		{
			  
			// Same pattern as the squad slot, keyed in the greeting-text map.
			Main.greetingtext.put(p.getUniqueId(), this.sentinel);;
			p.closeInventory();
			p.sendMessage("§a[CitizensGUI]Enter the GreetingText in the chat");
			
		}
		  
		  break;
		case 16:
		{
			  
			new SentinelGreetRangeGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 17:
		{
			  
			new SentinelGreetRateGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 18:
		{
			  
			new SentinelGuardDistanceMinimimGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 19:
		{
			  
			new SentinelGuardNPCGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 20:
		{
			  
			new SentinelGuardSelectionRangeGUI(p, npc, page, trait, previousInv);
		}
		  
		  break;
		case 21:
		{
			// Only a plain LEFT or RIGHT click acts; shift, middle and other click types reach
			// default and return without any change.
			switch (click)
			{
			case LEFT:
			{
				// Left click adds a target through chat input; the trait is stored under the
				// player's UUID in the targets map.
				Main.alltargets.put(p.getUniqueId(), this.sentinel);
				p.closeInventory();
				 p.sendMessage("§a[CitizensGUI]Enter the Target in the chat");
				
			}
			
			break;
			case RIGHT:
			{
				
			// Right click opens a separate menu for picking the target to remove.
			new SentinelRemoveTargetGUI(p, npc, page, trait, previousInv);
			 
			 
			}
			
			break;
			default: return;
			}
			
		}
		  
		  break;
		case 22:
		{
			switch (click)
			{
			case LEFT:
			{
				// Same as slot 21, but it uses the avoid map and the avoid removal menu.
				Main.allavoidtargets.put(p.getUniqueId(), this.sentinel);
				p.closeInventory();
				 p.sendMessage("§a[CitizensGUI]Enter the Target in the chat");
				
			}
			
			break;
			case RIGHT:
			{
				
			new SentinelRemoveAvoidTargetGUI(p, npc, page, trait, previousInv);
			 
			 
			}
			
			break;
			default: return;
			}
			
		}
		  
		  break;
		case 23:
		{
			
			switch (click)
			{
			case LEFT:
			{
				// Same as slot 21, but it uses the ignore map and the ignore removal menu.
				Main.allignoretargets.put(p.getUniqueId(), this.sentinel);
				p.closeInventory();
				 p.sendMessage("§a[CitizensGUI]Enter the Target in the chat");
				
			}
			
			break;
			case RIGHT:
			{
				
			new SentinelRemoveIgnoreTargetGUI(p, npc, page, trait, previousInv);
			 
			 
			}
			
			break;
			default: return;
			}
			
			
		}
		  break;
		case 26:
		{
	    	  
			// Back button: reopens ExtraGUI with the carried page and previousInv so the earlier
			// menu state returns.
			new ExtraGUI(p, npc, page, trait, previousInv);
	    	  
	      }
			
			break;
			
		}
		
	}
	

}
