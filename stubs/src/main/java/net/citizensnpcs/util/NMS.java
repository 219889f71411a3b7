// Stand-in for Citizens' NMS helpers: who rides what, and method handles.

package net.citizensnpcs.util;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Entity;

public class NMS {

	private static final Map<Entity, Entity> vehicles = java.util.Collections.synchronizedMap(new WeakHashMap<>());

	/**
	 * Only records the pair for getVehicle; Citizens actually seats the passenger on the vehicle.
	 */
	public static void mount(Entity vehicle, Entity passenger) {
		vehicles.put(passenger, vehicle);
	}

	public static Entity getVehicle(Entity entity) {
		return entity == null ? null : vehicles.get(entity);
	}

	public static MethodHandle getMethodHandle(Class<?> clazz, String method, boolean log, Class<?>... params) {
		try {
			return MethodHandles.publicLookup().unreflect(clazz.getMethod(method, params));
		} catch (ReflectiveOperationException e) {
			if (log)
				e.printStackTrace();
			return null;
		}
	}
}
