// Stand-in for Citizens' NPC: its traits (attached when first asked for), data and entity; the entity implements its type's interface.

package net.citizensnpcs.api.npc;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.citizensnpcs.api.event.SpawnReason;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.api.trait.trait.MobType;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.HorseInventory;

import com.google.common.base.CaseFormat;

public class NPC {

	private final int id;
	private final String name;
	private final MetadataStore data = new MetadataStore();
	private final Map<Class<? extends Trait>, Trait> traits = new ConcurrentHashMap<>();
	private Location storedLocation;
	private LivingEntity entity;

	public NPC(int id, String name, EntityType type) {
		this.id = id;
		this.name = name;
		getTrait(MobType.class).setType(type);
	}

	public int getId() {
		return id;
	}

	/**
	 * Colour codes stay in the name; Citizens strips them here, keeping them in getFullName.
	 */
	public String getName() {
		return name;
	}

	public String getFullName() {
		return name;
	}

	public MetadataStore data() {
		return data;
	}

	public <T extends Trait> T getTrait(Class<T> clazz) {
		return clazz.cast(traits.computeIfAbsent(clazz, c -> {
			try {
				Trait trait = c.getConstructor().newInstance();
				trait.linkToNPC(this);
				return trait;
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}));
	}

	public boolean hasTrait(Class<? extends Trait> clazz) {
		return traits.containsKey(clazz);
	}

	public void addTrait(Class<? extends Trait> clazz) {
		getTrait(clazz);
	}

	public void removeTrait(Class<? extends Trait> clazz) {
		traits.remove(clazz);
	}

	public boolean isSpawned() {
		return entity != null;
	}

	public Entity getEntity() {
		return entity;
	}

	public Location getStoredLocation() {
		return storedLocation;
	}

	public boolean spawn(Location location) {
		return spawn(location, SpawnReason.PLUGIN);
	}

	/**
	 * Respawns an already spawned NPC and returns true, where Citizens returns false; the reason
	 * is ignored.
	 */
	public boolean spawn(Location location, SpawnReason reason) {
		storedLocation = location;
		entity = createEntity(getTrait(MobType.class).getType());
		return true;
	}

	public boolean despawn() {
		entity = null;
		return true;
	}

	public void setBukkitEntityType(EntityType type) {
		getTrait(MobType.class).setType(type);
		if (isSpawned()) {
			despawn();
			spawn(storedLocation);
		}
	}

	// An entity of the type's interface (org.bukkit.entity.Ocelot for OCELOT), or a plain LivingEntity; its setters store what its getters give
	private LivingEntity createEntity(EntityType type) {
		Class<?> face = LivingEntity.class;
		try {
			Class<?> named = Class.forName("org.bukkit.entity." + CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, type.name()));
			if (named.isInterface() && LivingEntity.class.isAssignableFrom(named))
				face = named;
		} catch (ClassNotFoundException e) {
		}
		Map<String, Object> properties = new ConcurrentHashMap<>();
		properties.put("Inventory", new HorseInventory());
		return (LivingEntity) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { face }, (proxy, method, args) -> {
			String property = method.getName().replaceFirst("^(get|set|is)", "");
			switch (method.getName()) {
			case "getType":
				return type;
			// Health is fixed at 20 here, even after setHealth, unlike a Bukkit entity.
			case "getHealth":
				return 20.0;
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return type + " of " + this;
			}
			if (method.getName().startsWith("set"))
				properties.put(property, args[0]);
			// A getter never set gives null, so one with a primitive return type throws
			// NullPointerException.
			return method.getName().startsWith("set") ? null : properties.get(property);
		});
	}

	@Override
	public String toString() {
		return id + "{" + name + ", " + getTrait(MobType.class).getType() + "}";
	}
}
