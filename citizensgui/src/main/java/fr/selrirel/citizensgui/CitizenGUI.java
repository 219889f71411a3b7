/*
 * Builds and handles a two-row chest menu that shows one Citizens NPC's settings and changes them
 * on click. The constructor stores the navigation context, creates the inventory with this object
 * as holder, fills it through setItems and opens it for the player. click dispatches on the slot:
 * toggles write to the NPC's data store or a trait and then construct a fresh CitizenGUI so the
 * labels are rebuilt, while other slots open a sub-menu. Every sub-menu gets page, trait and
 * previousInv unchanged, so the back button in slot 17 can return to CitizensListGUI at the same
 * page. Slots 12 and 14 depend on the NPC's entity type, and some traits are looked up by class
 * name with failures caught so that the slot is simply left unfilled.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.bee.BeeGUI;
import fr.selrirel.citizensgui.cat.CatGUI;
import fr.selrirel.citizensgui.fox.FoxGUI;
import fr.selrirel.citizensgui.horse.HorseModifiersGUI;
import fr.selrirel.citizensgui.llama.LlamaGUI;
import fr.selrirel.citizensgui.panda.PandaGUI;
import fr.selrirel.citizensgui.shulker.ShulkerGUI;
import fr.selrirel.citizensgui.tropicalfish.TropicalFishGUI;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;
import fr.selrirel.citizensgui.villager.VillagerGUI;
import fr.selrirel.citizensgui.wolf.WolfGUI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.api.trait.trait.Equipment;
import net.citizensnpcs.api.trait.trait.MobType;
import net.citizensnpcs.trait.Age;
import net.citizensnpcs.trait.CurrentLocation;
import net.citizensnpcs.trait.EndermanTrait;
import net.citizensnpcs.trait.Gravity;
import net.citizensnpcs.trait.HorseModifiers;
import net.citizensnpcs.trait.LookClose;
import net.citizensnpcs.trait.OcelotModifiers;
import net.citizensnpcs.trait.Powered;
import net.citizensnpcs.trait.RabbitType;
import net.citizensnpcs.trait.Saddle;
import net.citizensnpcs.trait.SlimeSize;
import net.citizensnpcs.trait.VillagerProfession;
import net.citizensnpcs.trait.WitherTrait;
import net.citizensnpcs.trait.WolfModifiers;
import net.citizensnpcs.trait.WoolColor;
import net.citizensnpcs.trait.text.Text;
import net.citizensnpcs.trait.versioned.BeeTrait;
import net.citizensnpcs.trait.versioned.CatTrait;
import net.citizensnpcs.trait.versioned.FoxTrait;
import net.citizensnpcs.trait.versioned.LlamaTrait;
import net.citizensnpcs.trait.versioned.MushroomCowTrait;
import net.citizensnpcs.trait.versioned.PandaTrait;
import net.citizensnpcs.trait.versioned.ParrotTrait;
import net.citizensnpcs.trait.versioned.PhantomTrait;
import net.citizensnpcs.trait.versioned.PolarBearTrait;
import net.citizensnpcs.trait.versioned.PufferFishTrait;
import net.citizensnpcs.trait.versioned.ShulkerTrait;
import net.citizensnpcs.trait.versioned.SnowmanTrait;
import net.citizensnpcs.trait.versioned.TropicalFishTrait;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The inventory is created with this object as its holder, which is how getInventory and click are
 * tied to the menu the player has open.
 */
public class CitizenGUI implements GUI {

	/**
	 * The 18-slot menu this object owns; it is filled once by setItems and replaced by a new
	 * object on every refresh.
	 */
	Inventory inv;
	/**
	 * Passed through untouched to every sub-menu and to CitizensListGUI; nothing in this class
	 * reads it.
	 */
	Inventory previousInv;
	NPC npc;
	/**
	 * List page the player came from, carried along so the back button returns to the same page.
	 */
	int page;
	/**
	 * Carried along to sub-menus and back to CitizensListGUI; this class only passes it on.
	 */
	Trait trait;
	/**
	 * Scratch holder used by click's ENDERMAN and SNOWMAN branches; setItems and the polar bear
	 * branch of click declare locals of the same name that shadow it.
	 */
	Optional<Object> obj;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	/**
	 * Fills slots 0 to 11, 13 and 15 to 17 for every NPC. Slot 12 is written only by the equipment
	 * check and the type switches, and slot 14 only for player or age-capable types, so a type
	 * matched by none of them leaves those slots empty.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setItems(NPC npc) {
		// Empties the inventory before filling it; the constructor calls this on a newly created
		// inventory.
		inv.clear();

		Main.createItem(inv, 17, XMaterial.BARRIER.parseItem(), "§eBack", "§a>>Click to return at the CitizensListGUI<<");

		// Player NPCs have no mob item, so the NPC's custom skull from CitizensListGUI is used as
		// the icon; every other type gets the item XMaterial.mobItem returns for it.
		if (npc.getTrait(MobType.class).getType() != EntityType.PLAYER) {
			Main.createItem(inv, 0, XMaterial.mobItem(npc.getTrait(MobType.class).getType()).parseItem(),
					"§6EntityType: §f" + npc.getTrait(MobType.class).getType(), "§a>>Click to edit EntityType<<");
		} else {
			Main.createItem(inv, 0, new ItemStack(CitizensListGUI.getCustomSkull(npc, null)),
					"§6EntityType: §f" + npc.getTrait(MobType.class).getType(), "§a>>Click to edit EntityType<<");
		}

		// String concatenation prints the LookClose trait through its toString, not a single
		// boolean.
		Main.createItem(inv, 1,
				new ItemStack(CitizensListGUI.getCustomSkull(npc, null)),
				"§6LookClose: §f" + npc.getTrait(LookClose.class),
				"§a>>Click to toggle LookClose<<");

		// Data-store labels print the raw stored value, so they show whatever was last written
		// under that key.
		Main.createItem(inv, 2,
				new ItemStack(CitizensListGUI.getCustomSkull(npc, null)),
				"§6Collidable: §f" + npc.data().get("collidable"),
				"§a>>Click to toggle Collidable<<");

		Main.createItem(inv, 3, XMaterial.JUKEBOX.parseItem(), "§6Silent: §f" + npc.data().get("silent-sounds"),
				"§a>>Click to toggle Silent<<");

		Main.createItem(inv, 4, XMaterial.SHIELD.parseItem(),
				"§6Invincible: §f" + npc.data().get("protected"),
				"§a>>Click to toggle Invincible<<");

		Main.createItem(inv, 5, XMaterial.LIGHT_GRAY_DYE.parseItem(),
				"§6Glowing: §f" + npc.data().get("glowing"),
				"§a>>Click to toggle Glowing<<");

		Main.createItem(inv, 6, XMaterial.LIGHT_GRAY_DYE.parseItem(),
				"§6Glowing Color: §f" + npc.data().get("glowing-color"),
				"§a>>Click to edit Glowing Color<<");

		Main.createItem(inv, 7, XMaterial.NAME_TAG.parseItem(),
				"§6Nameplate Visible: §f" + npc.data().get("nameplate-visible"),
				"§a>>Click to toggle Nameplate Visible<<");

		Main.createItem(inv, 8, XMaterial.CLOCK.parseItem(),
				"§6Respawn Delay: §f" + npc.data().get("respawn-delay"),
				"§a>>Click to edit Respawn Delay<<");

		Main.createItem(inv, 9,
				XMaterial.ELYTRA.parseItem(),
				"§6Flyable: §f" + npc.data().get("flyable"),
				"§a>>Click to edit Flyable<<");

		Main.createItem(inv, 10, XMaterial.PRISMARINE.parseItem(), "§6Swimming: §f" + npc.data().get("swim"),
				"§a>>Click to edit Swimming<<");

		Main.createItem(inv, 11,
				XMaterial.FEATHER.parseItem(),
				"§6Gravity: §f" + npc.getTrait(Gravity.class).hasGravity(),
				"§a>>Click to toggle Gravity<<");

		// The equipment item is shown only when the type returned by Main.entitytypeVerifequipment
		// equals the NPC's type; the type switches below can also write to slot 12.
		if (npc.getTrait(MobType.class).getType() == Main.entitytypeVerifequipment(npc)) {
			Main.createItem(inv, 12, XMaterial.DIAMOND_CHESTPLATE.parseItem(), "§6Equipment :§f",
					CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.HELMET),
					CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.CHESTPLATE),
					CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.LEGGINGS),
					CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.BOOTS),
					CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.HAND),
					CitizensListGUI.testequipement(npc, Equipment.EquipmentSlot.OFF_HAND),
					"§a>>Click to edit Equipment<<");
		}

		// Matches the Bukkit EntityType constants directly; the later switch handles further mobs
		// by name.
		switch (npc.getTrait(MobType.class).getType()) {
		case DONKEY:
		case MULE:
		case HORSE:
			Main.createItem(inv, 12, XMaterial.DIAMOND_HORSE_ARMOR.parseItem(),
					"§6Horse Styles: §f" + npc.getTrait(HorseModifiers.class).getStyle() + " §6Horse Color: §f"
							+ npc.getTrait(HorseModifiers.class).getColor(),
					"§a>>Click to edit HorseModifiers<<");
			break;

		case CREEPER:
			Main.createItem(inv, 12, XMaterial.CREEPER_SPAWN_EGG.parseItem(),
					"§6Powered: §f" + npc.getTrait(Powered.class), "§a>>Click to toggle Creeper Powered<<");
			break;

		case SLIME:
		case MAGMA_CUBE:
			// SlimeSize is read through its private "size" field by reflection. If the field is
			// missing or not readable, the stack trace is printed and slot 12 gets no slime item.
			try {
				SlimeSize s;
				s = npc.getTrait(SlimeSize.class);
				Field f = s.getClass().getDeclaredField("size");
				f.setAccessible(true);
				Main.createItem(inv, 12, XMaterial.SLIME_BLOCK.parseItem(), "§6Slime Size: §f" + f.getInt(s),
						"§a>>Click to edit the Slime Size<<");
			} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
				e.printStackTrace();
			}
			break;

		// The trait class is loaded by name and one throwaway instance is made only to obtain its
		// Class; getTrait then returns the NPC's own instance. Braces scope the local obj, which
		// shadows the field. Loading or construction errors are caught silently and the slot stays
		// unfilled.
		case ENDERMAN: {
			Optional<Object> obj = null;
			try {
				obj = Optional.of(Class.forName("net.citizensnpcs.trait.EndermanTrait"));
				if (obj != null && obj.isPresent()) {
					EndermanTrait t = (EndermanTrait) ((Class) obj.get()).newInstance();
					t = npc.getTrait(t.getClass());
					Main.createItem(inv, 12, XMaterial.ENDER_EYE.parseItem(),
							"§6Angry: §f" + t.isAngry());
				}
			} catch (InstantiationException | ClassNotFoundException | IllegalAccessException e) {
			}
			break;
		}

		case WITHER:
			Main.createItem(inv, 12, XMaterial.WITHER_SKELETON_SKULL.parseItem(),
					"§6Wither Charged: §f" + npc.getTrait(WitherTrait.class).isCharged(),
					"§a>>Click to toggle Wither Charged<<");
			break;

		// The saddle state is read from the private boolean field "saddle" by reflection; a
		// missing field only prints a stack trace.
		case PIG:
			try {
				Saddle s;
				s = npc.getTrait(Saddle.class);
				Field f = s.getClass().getDeclaredField("saddle");
				f.setAccessible(true);
				Main.createItem(inv, 12, XMaterial.SADDLE.parseItem(), "§6Saddle: §f" + f.getBoolean(s),
						"§a>>Click to edit the Rabbit Type<<");
			} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
				e.printStackTrace();
			}
			break;

		case SHEEP:
			Main.createItem(inv, 12, XMaterial.WHITE_WOOL.parseItem(), "§6Wool Color: §f" + npc.getTrait(WoolColor.class),
					"§a>>Click to edit Wool Color<<");
			break;

		// All four wolf values go into one item name; clicking the slot opens WolfGUI.
		case WOLF:
			WolfModifiers s = npc.getTrait(WolfModifiers.class);
			Main.createItem(inv, 12, XMaterial.WOLF_SPAWN_EGG.parseItem(),
					"§6Angry: §f" + s.isAngry() + " §6CollarColor: §f" + s.getCollarColor() + " §6Sitting: §f"
							+ s.isSitting() + " §6Tamed: §f" + s.isTamed(),
					"§a>>Click to toggle Angry<<");
			break;

		// Same load-by-name pattern as the enderman branch, reading the derp flag from the NPC's
		// SnowmanTrait.
		case SNOWMAN: {
			Optional<Object> obj = null;
			try {
				obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.SnowmanTrait"));
				if (obj != null && obj.isPresent()) {
					SnowmanTrait t = (SnowmanTrait) ((Class) obj.get()).newInstance();
					t = npc.getTrait(t.getClass());
					Main.createItem(inv, 12, XMaterial.SNOW_BLOCK.parseItem(),
							"§6Derp: §f" + t.isDerp(), "§a>>Click to toggle Derp<<");
				}
			} catch (InstantiationException | ClassNotFoundException | IllegalAccessException e2) {
			}
			break;
		}

		// Ocelot type and sitting come from two private fields read by reflection; if either
		// lookup fails, no ocelot item is written.
		case OCELOT:
			try {
				OcelotModifiers s1 = npc.getTrait(OcelotModifiers.class);
				Field f = s1.getClass().getDeclaredField("type");
				f.setAccessible(true);
				Field f2 = s1.getClass().getDeclaredField("sitting");
				f2.setAccessible(true);
				Main.createItem(inv, 12, XMaterial.OCELOT_SPAWN_EGG.parseItem(),
						"§6Ocelot Type: §f" + f.get(s1) + " §6Sitting: §f" + f2.getBoolean(s1),
						"§a>>Click to edit the Oceleot Type<<");
			} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
				e.printStackTrace();
			}
			break;

		// Rabbit type is read from the private "type" field; failures print a stack trace and
		// leave the slot empty.
		case RABBIT:
			try {
				RabbitType s1;
				s1 = npc.getTrait(RabbitType.class);
				Field f = s1.getClass().getDeclaredField("type");
				f.setAccessible(true);
				Main.createItem(inv, 12, XMaterial.RABBIT_SPAWN_EGG.parseItem(),
						"§6Rabbit Type: §f" + f.get(s1), "§a>>Click to edit the Rabbit Type<<");
			} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
				e.printStackTrace();
			}
			break;

		// The profession is read from the private "profession" field and printed through its
		// string form.
		case VILLAGER:
			try {
				VillagerProfession vp;
				vp = npc.getTrait(VillagerProfession.class);
				Field f = vp.getClass().getDeclaredField("profession");
				f.setAccessible(true);
				Main.createItem(inv, 12, XMaterial.EMERALD.parseItem(), "§6VillagerProfession: §f" + f.get(vp),
						"§a>>Click to edit the Villager Profession<<");
			} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
				e.printStackTrace();
			}
			break;

		// Player NPCs get their extra button in slot 14, not slot 12.
		case PLAYER:
			Main.createItem(inv, 14, XMaterial.TOTEM_OF_UNDYING.parseItem(), "§6Skin Layers",
					"§a>>Click to toggle Skin Layers<<");
			break;
		default:
			break;

		}

		// Compares the type's name as an upper-case string, so no EntityType constant for these
		// mobs is referenced in the code. A type in neither switch keeps whatever slot 12 got from
		// the equipment check.
		switch (npc.getTrait(MobType.class).getType().toString().toUpperCase()) {
		// Rearing is read from the private "rearing" field of the NPC's PolarBearTrait; every
		// failure, including a missing field, is caught without output.
		case "POLAR_BEAR": {
			Optional<Object> obj = null;
			try {
				obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.PolarBearTrait"));
				if (obj != null && obj.isPresent()) {
					PolarBearTrait t = (PolarBearTrait) ((Class) obj.get()).newInstance();
					t = npc.getTrait(t.getClass());
					Field f1 = t.getClass().getDeclaredField("rearing");
					f1.setAccessible(true);
					Main.createItem(inv, 12, XMaterial.CAT_SPAWN_EGG.parseItem(),
							"§6Rearing: §f" + f1.getBoolean(t), "§a>>Click to toggle Bear Rearing<<");
				}
			} catch (InstantiationException | ClassNotFoundException | IllegalAccessException | NoSuchFieldException
					| SecurityException e) {
			}
			break;
		}

		// Shows the phantom size from PhantomTrait.getSize; clicking opens PhantomSizeGUI.
		case "PHANTOM": {
			Optional<Object> obj = null;
			try {
				obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.PhantomTrait"));
				if (obj != null && obj.isPresent()) {
					PhantomTrait t = (PhantomTrait) ((Class) obj.get()).newInstance();
					t = npc.getTrait(t.getClass());
					Main.createItem(inv, 12, XMaterial.PHANTOM_SPAWN_EGG.parseItem(),
							"§6Phantom Variant: §f" + t.getSize(), "§a>>Click to edit the Phantom Size<<");
				}
			} catch (InstantiationException | ClassNotFoundException | IllegalAccessException e) {
			}
			break;
		}

		case "MUSHROOM_COW": {
			Optional<Object> obj = null;
			try {
				obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.MushroomCowTrait"));
				if (obj != null && obj.isPresent()) {
					MushroomCowTrait t = (MushroomCowTrait) ((Class) obj.get()).newInstance();
					t = npc.getTrait(t.getClass());
					Main.createItem(inv, 12, XMaterial.MOOSHROOM_SPAWN_EGG.parseItem(),
							"§6MushroomCow Variant: §f" + t.getVariant(), "§a>>Click to edit the MushroomCow Variant<<");
				}
			} catch (InstantiationException | ClassNotFoundException | IllegalAccessException e) {
			}
			break;
		}

		case "PARROT": {
			Optional<Object> obj = null;
			try {
				obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.ParrotTrait"));
				if (obj != null && obj.isPresent()) {
					ParrotTrait t = (ParrotTrait) ((Class) obj.get()).newInstance();
					t = npc.getTrait(t.getClass());
					Main.createItem(inv, 12, XMaterial.PARROT_SPAWN_EGG.parseItem(),
							"§6Parrot Variant: §f" + t.getVariant(), "§a>>Click to edit the Parrot Variant<<");
				}
			} catch (InstantiationException | ClassNotFoundException | IllegalAccessException e) {
			}
			break;
		}

		// These cases fetch their trait by class literal instead of loading it by name.
		case "PANDA":
			PandaTrait p = npc.getTrait(PandaTrait.class);
			Main.createItem(inv, 12, XMaterial.PANDA_SPAWN_EGG.parseItem(),
					"§6Panda Gene: §f" + p.getMainGene(), "§a>>Click to edit the Panda Gene<<");

			break;

		case "TROPICAL_FISH":
			TropicalFishTrait t = npc.getTrait(TropicalFishTrait.class);
			Main.createItem(inv, 12, XMaterial.TROPICAL_FISH.parseItem(),
					"§6Body Color: §f" + t.getBodyColor() + " §6Pattern: §f" + t.getPattern() + " §6Pattern Color: "
							+ t.getPatternColor(),
					"§a>>Click to edit TropicalFish<<");
			break;

		case "PUFFERFISH":
			PufferFishTrait pft = npc.getTrait(PufferFishTrait.class);
			Main.createItem(inv, 12, XMaterial.PUFFERFISH.parseItem(),
					"§6Puff State: §f" + pft.getPuffState(), "§a>>Click to edit the Puff State<<");
			break;

		case "BEE":
			BeeTrait b = npc.getTrait(BeeTrait.class);
			Main.createItem(inv, 12, XMaterial.BEE_SPAWN_EGG.parseItem(),
					"§6Bee Nectar: §f" + b.hasNectar(), "§a>>Click to edit the Bee<<");
			break;

		// Cat type is read from the private "type" field of CatTrait; a failed lookup prints a
		// stack trace.
		case "CAT":
			try {
				CatTrait c = npc.getTrait(CatTrait.class);
				Field f = c.getClass().getDeclaredField("type");
				f.setAccessible(true);
				Main.createItem(inv, 12, XMaterial.CAT_SPAWN_EGG.parseItem(),
						"§6Cat Type: §f" + f.get(c), "§a>>Click to edit the Cat Type<<");
			} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
				e.printStackTrace();
			}
			break;

		case "FOX":
			FoxTrait f = npc.getTrait(FoxTrait.class);
			Main.createItem(inv, 12, XMaterial.FOX_SPAWN_EGG.parseItem(),
					"§6Fox Type: §f" + f.getType(), "§a>>Click to edit the Fox Type<<");
			break;

		// Load-by-name pattern again, showing the llama colour; errors are caught silently.
		case "LLAMA": {
			Optional<Object> obj = null;
			try {
				obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.LlamaTrait"));
				if (obj != null && obj.isPresent()) {
					LlamaTrait t2 = (LlamaTrait) ((Class) obj.get()).newInstance();
					t2 = npc.getTrait(t2.getClass());
					Main.createItem(inv, 12, XMaterial.LLAMA_SPAWN_EGG.parseItem(),
							"§6Lama Color: §f" + t2.getColor(), "§a>>Click to edit the Lama Color<<");
				}
			} catch (InstantiationException | ClassNotFoundException | IllegalAccessException e1) {
			}
			break;
		}

		// Shulker colour is read from the private "color" field after loading the trait class by
		// name; all failures are caught without output.
		case "SHULKER": {
			Optional<Object> obj = null;
			try {
				obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.ShulkerTrait"));
				if (obj != null && obj.isPresent()) {
					ShulkerTrait t1 = (ShulkerTrait) ((Class) obj.get()).newInstance();
					t1 = npc.getTrait(t1.getClass());
					Field f1 = t1.getClass().getDeclaredField("color");
					f1.setAccessible(true);
					Main.createItem(inv, 12, XMaterial.SHULKER_SPAWN_EGG.parseItem(),
							"§6Color: §f" + f1.get(t1), "§a>>Click to edit the Shulker Color<<");
				}
			} catch (InstantiationException | ClassNotFoundException | IllegalAccessException | NoSuchFieldException
					| SecurityException e) {
			}
			break;
		}

		}

		// The Age item goes to slot 14 only when the type returned by Main.entitytypeVerifbaby
		// equals the NPC's type; the label prints the Age trait through toString.
		if (npc.getTrait(MobType.class).getType() == Main.entitytypeVerifbaby(npc)) {
			Main.createItem(inv, 14,
					XMaterial.SHEEP_SPAWN_EGG.parseItem(),
					"§6Age: §F" + npc.getTrait(Age.class), "§a>>Click to toggle Age<<");
		}

		// Shows the NPC's stored location as whole block coordinates plus the world name; slot
		// 13's click teleports to the same point.
		Main.createItem(inv, 13,
				XMaterial.COMPASS.parseItem(),
				"§6Teleport to: §f" + npc.getName() + " §6X: §f" + npc.getTrait(CurrentLocation.class).getLocation().getBlockX() + " §6Y: §f"
						+ npc.getTrait(CurrentLocation.class).getLocation().getBlockY() + " §6Z: §f"
						+ npc.getTrait(CurrentLocation.class).getLocation().getBlockZ() + " §6World: §f"
						+ npc.getTrait(CurrentLocation.class).getLocation().getWorld().getName(),
				"§a>>Click to teleport at the npc<<");

		// Opens ExtraGUI when clicked; no state is shown on the item.
		Main.createItem(inv, 15, XMaterial.SHIELD.parseItem(), "§6Extra Features",
				"§a>>Click to show extra features<<");

		// The label is fixed; slot 16's click adds or removes the Text trait.
		Main.createItem(inv, 16, XMaterial.NAME_TAG.parseItem(), "§6Remove Text",
				"§a>>Click to toggle text<<");
	}

	/**
	 * The order is required: fields must be set and inv created before setItems fills it, and the
	 * inventory is opened last so the player sees it already filled. The title is the NPC id as
	 * text, so NPC 7 gives a menu titled "7". Bukkit chest inventories need a size that is a
	 * multiple of 9, and 18 gives two rows.
	 */
	public CitizenGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		this.page = page;
		this.npc = npc;
		this.trait = trait;
		this.previousInv = previousInv;
		inv = Bukkit.createInventory(this, 18, npc.getId() + "");

		setItems(npc);

		p.openInventory(inv);
	}

	/**
	 * A branch that changes state constructs a new CitizenGUI, which builds and opens a fresh
	 * inventory in place of this one. Branches that change nothing, such as slot 5 on a non-player
	 * NPC, leave the current menu as it is.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		case 0:
			new EntityTypeListGUI(p, npc, page, trait, previousInv);
			break;

		case 1:
			// A left click toggles LookClose and refreshes, a right click opens the range menu,
			// and any other click type does nothing.
			switch (click) {
			case LEFT:
				npc.getTrait(LookClose.class).toggle();
				new CitizenGUI(p, npc, page, trait, previousInv);
				break;

			case RIGHT:
				new LookCloseRangeGUI(p, npc, page, trait, previousInv);
				break;

			default:
				break;
			}
			break;

		case 2:
			// Each toggle negates the stored value and uses a per-key default when the key was
			// never written. For example, an NPC with no "collidable" entry reads true, so the
			// first click stores false. The defaults are true for collidable, protected and swim,
			// and false for silent-sounds, glowing and flyable.
			npc.data().setPersistent("collidable", !npc.data().get("collidable", true));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;

		case 3:
			npc.data().setPersistent("silent-sounds", !npc.data().get("silent-sounds", false));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;

		case 4:
			npc.data().setPersistent("protected", !npc.data().get("protected", true));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;

		case 5:
			// Glowing is toggled only for player NPCs; for other types the click neither changes
			// anything nor rebuilds the menu.
			if (npc.getTrait(MobType.class).getType() == EntityType.PLAYER) {
				npc.data().setPersistent("glowing", !npc.data().get("glowing", false));
				new CitizenGUI(p, npc, page, trait, previousInv);
			}
			break;

		case 6:
			new GlowingColorGUI(p, npc, page, trait, previousInv);
			break;

		case 7:
			// The stored value is turned into text and parsed, so a Boolean or a string value both
			// work. Any text other than "true", ignoring case, parses as false, so the click then
			// stores true.
			npc.data().setPersistent("nameplate-visible", !Boolean.parseBoolean(npc.data().get("nameplate-visible", true) + ""));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;

		case 8:
			new RespawnDelayGUI(p, npc, page, trait, previousInv);
			break;

		case 9:
			npc.data().setPersistent("flyable", !npc.data().get("flyable", false));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;

		case 10:
			npc.data().setPersistent("swim", !npc.data().get("swim", true));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;

		case 11:
			npc.getTrait(Gravity.class).toggle();
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;

		// For every click on slot 12, the enum switch, the name switch and the equipment check all
		// run one after another, and each acts only for the types it matches.
		case 12:
			switch (npc.getTrait(MobType.class).getType()) {
			case DONKEY:
			case MULE:
			case HORSE:
				new HorseModifiersGUI(p, npc);
				break;

			case CREEPER:
				npc.getTrait(Powered.class).toggle();
				new CitizenGUI(p, npc, page, trait, previousInv);
				break;

			case SLIME:
			case MAGMA_CUBE:
				new SlimeSizeGUI(p, npc, page, trait, previousInv);
				break;

			case ENDERMAN:
				// Unlike setItems, this branch assigns the class field obj rather than a local
				// variable.
				obj = null;
				try {
					obj = Optional.of(Class.forName("net.citizensnpcs.trait.EndermanTrait"));
					if (obj != null && obj.isPresent()) {
						EndermanTrait t = (EndermanTrait) ((Class) obj.get()).newInstance();
						t = npc.getTrait(t.getClass());
						t.toggleAngry();
						new CitizenGUI(p, npc, page, trait, previousInv);
					}
				} catch (InstantiationException | ClassNotFoundException | IllegalAccessException e) {
				}
				break;

			case WITHER:
				npc.getTrait(WitherTrait.class).setCharged(!npc.getTrait(WitherTrait.class).isCharged());
				new CitizenGUI(p, npc, page, trait, previousInv);
				break;

			case PIG:
				// Unlike setItems, which reads the private field, this uses the Saddle trait's own
				// toggle.
				npc.getTrait(Saddle.class).toggle();
				new CitizenGUI(p, npc, page, trait, previousInv);
				break;

			case SHEEP:
				new WoolColorGUI(p, npc, page, trait, previousInv);
				break;

			case WOLF:
				new WolfGUI(p, npc, page, trait, previousInv);
				break;

			case SNOWMAN:
				obj = null;
				try {
					obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.SnowmanTrait"));
					if (obj != null && obj.isPresent()) {
						SnowmanTrait t = (SnowmanTrait) ((Class) obj.get()).newInstance();
						t = npc.getTrait(t.getClass());
						t.setDerp(!t.isDerp());
						new CitizenGUI(p, npc, page, trait, previousInv);
					}
				} catch (InstantiationException | ClassNotFoundException | IllegalAccessException e) {
				}
				break;

			case OCELOT:
				// A right click flips the sitting flag, read from the private field, and refreshes
				// the menu. Every other click type opens OcelotTypeGUI.
				switch (click) {
				case RIGHT:
					try {
						OcelotModifiers s1 = npc.getTrait(OcelotModifiers.class);
						Field f = s1.getClass().getDeclaredField("sitting");
						f.setAccessible(true);
						s1.setSitting(!f.getBoolean(s1));
						new CitizenGUI(p, npc, page, trait, previousInv);
					} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException
							| SecurityException e1) {
						e1.printStackTrace();
					}
					break;

				default:
					new OcelotTypeGUI(p, npc, page, trait, previousInv);
					break;
				}
				break;

			case RABBIT:
				new RabbitTypeGUI(p, npc, page, trait, previousInv);
				break;

			case VILLAGER:
				new VillagerGUI(p, npc, page, trait, previousInv);
				break;

			default:
				break;
			}

			switch (npc.getTrait(MobType.class).getType().toString().toUpperCase()) {
			// A local obj shadows the field here. Rearing is read through the private field and
			// written back negated with setRearing.
			case "POLAR_BEAR": {
				Optional<Object> obj = null;
				try {
					obj = Optional.of(Class.forName("net.citizensnpcs.trait.versioned.PolarBearTrait"));
					if (obj != null && obj.isPresent()) {
						PolarBearTrait t = (PolarBearTrait) ((Class) obj.get()).newInstance();
						t = npc.getTrait(t.getClass());
						Field f = t.getClass().getDeclaredField("rearing");
						f.setAccessible(true);
						t.setRearing(!f.getBoolean(t));
						new CitizenGUI(p, npc, page, trait, previousInv);
					}
				} catch (InstantiationException | ClassNotFoundException | IllegalAccessException | NoSuchFieldException
						| SecurityException e1) {
				}
				break;
			}

			case "PHANTOM":
				new PhantomSizeGUI(p, npc, page, trait, previousInv);
				break;

			case "MUSHROOM_COW":
				new MushroomCowVariantGUI(p, npc, page, trait, previousInv);
				break;

			case "PARROT":
				new ParrotVariantGUI(p, npc, page, trait, previousInv);
				break;

			case "PANDA":
				new PandaGUI(p, npc, page, trait, previousInv);
				break;

			case "TROPICAL_FISH":
				new TropicalFishGUI(p, npc, page, trait, previousInv);
				break;

			case "PUFFERFISH":
				new PufferFishStateGUI(p, npc, page, trait, previousInv);
				break;

			case "BEE":
				new BeeGUI(p, npc, page, trait, previousInv);
				break;

			case "CAT":
				new CatGUI(p, npc, page, trait, previousInv);
				break;

			case "FOX":
				new FoxGUI(p, npc, page, trait, previousInv);
				break;

			case "LLAMA":
				new LlamaGUI(p, npc, page, trait, previousInv);
				break;

			case "SHULKER":
				new ShulkerGUI(p, npc, page, trait, previousInv);
				break;

			}

			// For equipment-capable types, the click copies the player's current armour and held
			// items onto the NPC instead of opening an editor. It sets helmet, chestplate,
			// leggings and boots first, then the hand slots.
			if (npc.getTrait(MobType.class).getType() == Main.entitytypeVerifequipment(npc)) {
				npc.getTrait(Equipment.class).set(Equipment.EquipmentSlot.HELMET, p.getInventory().getHelmet());
				npc.getTrait(Equipment.class).set(Equipment.EquipmentSlot.CHESTPLATE, p.getInventory().getChestplate());
				npc.getTrait(Equipment.class).set(Equipment.EquipmentSlot.LEGGINGS, p.getInventory().getLeggings());
				npc.getTrait(Equipment.class).set(Equipment.EquipmentSlot.BOOTS, p.getInventory().getBoots());

				Method getter = null;
				try {
					// getDeclaredMethod finds only methods declared on the exact runtime class of
					// the player's inventory, not inherited ones. Any lookup or invoke failure
					// falls through to the single-hand path below.
					Class<?> cl = p.getInventory().getClass();
					getter = cl.getDeclaredMethod("getItemInMainHand");
					npc.getTrait(Equipment.class).set(Equipment.EquipmentSlot.HAND, (ItemStack) getter.invoke(p.getInventory()));
					getter = cl.getDeclaredMethod("getItemInOffHand");
					npc.getTrait(Equipment.class).set(Equipment.EquipmentSlot.OFF_HAND, (ItemStack) getter.invoke(p.getInventory()));
				} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
						| InvocationTargetException e) {
					// Servers without a separate off hand only have the single held item
					npc.getTrait(Equipment.class).set(Equipment.EquipmentSlot.HAND, p.getItemInHand());
				}

				// Rebuilds the menu so the equipment lore shows the newly copied items.
				new CitizenGUI(p, npc, page, trait, previousInv);
			}
			break;

		case 13:
			// Block coordinates are whole numbers, so an NPC at x 10.7 sends the player to x 10.
			// The world is looked up again on the server by name, and yaw and pitch are 0 because
			// the four-argument Location constructor is used.
			double x,y,z;
			x = npc.getTrait(CurrentLocation.class).getLocation().getBlockX();
			y = npc.getTrait(CurrentLocation.class).getLocation().getBlockY();
			z = npc.getTrait(CurrentLocation.class).getLocation().getBlockZ();

			Location lc = new Location(
					Bukkit.getServer().getWorld(
							npc.getTrait(CurrentLocation.class).getLocation().getWorld().getName()),
					x, y, z);

			p.teleport(lc);
			// The menu is reopened after the teleport so the player keeps working on the same NPC.
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;

		case 14:
			// Slot 14 holds either the Age item or the skin-layers item depending on type. Both
			// checks run independently, and each opens its own menu when it matches.
			if (npc.getTrait(MobType.class).getType() == Main.entitytypeVerifbaby(npc)) {
				new AgeGUI(p, npc, page, trait, previousInv);
			}

			if (npc.getTrait(MobType.class).getType() == EntityType.PLAYER) {
				new SkinLayersGUI(p, npc, page, trait, previousInv);
			}

			break;

		case 15:
			new ExtraGUI(p, npc, page, trait, previousInv);
			break;

		case 16:
			// Adds the Text trait if it is absent and removes it if it is present. The menu is not
			// rebuilt, since the label never changes.
			if (npc.hasTrait(Text.class)) {
				npc.removeTrait(Text.class);
			} else {
				npc.addTrait(Text.class);
			}
			break;

		case 17:
			// Returns to the NPC list at the saved page, passing back the carried trait and
			// previous inventory.
			new CitizensListGUI(p, page, trait, previousInv);
			break;
		}

	}

}
